/*
 * Keeps one location source alive while at least one callback is registered, creating it on the
 * first start and dropping it when the last callback stops. A source whose constructor throws
 * counts as unavailable, so the next one is tried. Every start hands the whole callback set to the
 * source. The position and availability reads return null and false when no source exists.
 */
package group.flowbird.mpp.helpers

import android.content.Context
import android.location.Location
import android.util.Log

class LocationHelper(val context: Context) {
    private var locationManager: LocationManagerInterface? = null
    /**
     * Because this is a set, registering the same callback twice keeps a single entry, so one stop
     * call removes it.
     */
    private val callbacks = hashSetOf<LocationCallback>()

    fun startLocationUpdates(locationCallback: LocationCallback) {
        callbacks.add(locationCallback)

        if (locationManager == null){
            // Prefer the fused provider, fall back to the system location manager
            locationManager = try {
                FusedLocationManager(context)
            } catch (err: Exception) {
                Log.e(FusedLocationManager::class.java.name, err.message, err)
                null
            } ?: try {
                SystemLocationManager(context)
            } catch (err: Exception) {
                Log.e(SystemLocationManager::class.java.name, err.message, err)
                null
            }
        }

        // The same mutable set is passed on every start, so a source that keeps the reference also
        // sees later additions and removals.
        locationManager?.setLocationCallbacks(callbacks)
            ?: Log.e(SystemLocationManager::class.java.name, "No valid location manager")
    }

    fun stopLocationUpdates(locationCallback: LocationCallback) {
        callbacks.remove(locationCallback)
        if (callbacks.isEmpty()) {
            locationManager?.stopLocationUpdates()
            locationManager = null
        }
    }

    val lastLocation: Location?
        get() = locationManager?.lastLocation
    val isLocationAvailable: Boolean
        get() = locationManager?.isLocationAvailable ?: false

    interface LocationCallback {
        fun onNewLocation(location: Location)
        fun onLocationStatusChanged(isAvailable: Boolean)
        fun onFirstLocationFound(location: Location)
    }

    companion object {
        const val UPDATE_INTERVAL_MS: Long = 1000 // 1 seconds
        const val MIN_DISTANCE_CHANGE_FOR_UPDATES = 0f // 0 meters / 0 feet
    }
}
