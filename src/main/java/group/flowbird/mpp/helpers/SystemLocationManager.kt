/*
 * Provides location through the platform location manager, registering for updates while the
 * object is being constructed. Each fix and GPS status change is forwarded to the callback set
 * that was last given. Construction throws when neither fine nor coarse location permission is
 * granted or the service is missing, and the caller treats that as this source being unavailable.
 * The first fix after creation or after a stop is reported as a first location, and later fixes as
 * new locations.
 */
package group.flowbird.mpp.helpers

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.location.LocationProvider
import android.os.Bundle
import androidx.core.content.ContextCompat

class SystemLocationManager(context: Context) : LocationManagerInterface, LocationListener {
    override var lastLocation: Location? = null
        private set
    private var callbacks: Set<LocationHelper.LocationCallback> = emptySet()
    private val locationManager: LocationManager =
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                throw SecurityException("No location permission provided")
        } else {
            (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: throw RuntimeException("getSystemService(LOCATION_SERVICE) returned null")).also { lm ->
                lm.allProviders.firstOrNull { it == LocationManager.GPS_PROVIDER || it == LocationManager.NETWORK_PROVIDER }?.let {
                    // Only the first GPS or network entry in the provider list is used, and
                    // updates arrive on the main looper. If neither provider exists, nothing is
                    // requested but construction still succeeds.
                    lm.requestLocationUpdates(it, LocationHelper.UPDATE_INTERVAL_MS, LocationHelper.MIN_DISTANCE_CHANGE_FOR_UPDATES, this, context.mainLooper)
                }
            }
        }

    override fun setLocationCallbacks(callbacks: Set<LocationHelper.LocationCallback>) {
        this.callbacks = callbacks
        // An existing fix is replayed as a first location to the whole set, including callbacks
        // that have already seen it.
        lastLocation?.let {
            callbacks.forEach { callback -> callback.onFirstLocationFound(it) }
        }
    }

    override fun stopLocationUpdates() {
        locationManager.removeUpdates(this)
        lastLocation = null
    }

    /**
     * Availability reflects only the GPS provider, even when updates come from the network
     * provider.
     */
    override val isLocationAvailable: Boolean
        get() = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

    override fun onLocationChanged(location: Location) {
        if (lastLocation == null){
            callbacks.forEach { it.onFirstLocationFound(location) }
        } else {
            callbacks.forEach { it.onNewLocation(location) }
        }
        lastLocation = location
    }

    override fun onProviderDisabled(provider: String) {
        if (provider == LocationManager.GPS_PROVIDER) {
            callbacks.forEach { it.onLocationStatusChanged(false) }
        }
    }

    override fun onProviderEnabled(provider: String) {
        if (provider == LocationManager.GPS_PROVIDER) {
            callbacks.forEach { it.onLocationStatusChanged(true) }
        }
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        callbacks.forEach { it.onLocationStatusChanged(provider == LocationManager.GPS_PROVIDER && status == LocationProvider.AVAILABLE) }
    }
}
