/*
 * Wraps the fused location provider: the constructor checks permission, subscribes this object to
 * periodic updates and asks once for the last known fix, and the provider then drives everything
 * through the callback overrides. The first fix, whether from the last-known query or from an
 * update, is cached in lastLocation and announced through onFirstLocationFound. Later update
 * batches are replayed to onNewLocation one location per second on the main thread. Availability
 * changes are cached and forwarded, and setLocationCallbacks replays the cached fix to listeners
 * that arrive late; stopLocationUpdates unsubscribes and cancels the replay.
 */
package group.flowbird.mpp.helpers

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.util.Log
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FusedLocationManager: LocationCallback, LocationManagerInterface {

    private var locationAvailability: LocationAvailability? = null
    private var callbacks: Set<LocationHelper.LocationCallback> = setOf()

    override var lastLocation: Location? = null
        private set
    private var locationJob: Job? = null

    private val locationClient : FusedLocationProviderClient

    constructor(context: Context) : super() {

        // Either fine or coarse permission is enough; with neither, construction fails before any
        // request is made, so callers must be ready for a SecurityException.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            throw SecurityException("No location permission provided")
        }

        // Balanced-power updates every 1000 ms, accepted as often as every 500 ms.
        val r = LocationRequest.create()
        r.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        r.interval = 1000L
        r.fastestInterval = 500L

        locationClient = LocationServices.getFusedLocationProviderClient(context)
        // A null looper makes the provider deliver callbacks on the calling thread's looper, so
        // construction has to happen on a thread that has one, such as the main thread.
        locationClient.requestLocationUpdates(r, this, null)

        locationClient.lastLocation
            .addOnSuccessListener(::handleLastLocation)
            .addOnFailureListener(::handleLocationError)
    }

    /**
     * Stays false until the provider has reported availability at least once.
     */
    override val isLocationAvailable: Boolean get() {
        return locationAvailability?.isLocationAvailable ?: false
    }

    override fun setLocationCallbacks(callbacks: Set<LocationHelper.LocationCallback>) {
        this.callbacks = callbacks

        // Replays the cached fix, so listeners set after the first location still get
        // onFirstLocationFound.
        lastLocation?.let {
            callbacks.forEach{
                it.onFirstLocationFound(lastLocation!!)
            }
        }
    }

    override fun stopLocationUpdates() {
        locationClient.removeLocationUpdates(this)
        locationJob?.cancel()
    }

    override fun onLocationAvailability(locationAvailability: LocationAvailability) {
        super.onLocationAvailability(locationAvailability)
        this.locationAvailability = locationAvailability
        callbacks.forEach { it.onLocationStatusChanged(locationAvailability?.isLocationAvailable ?: false)}
    }

    override fun onLocationResult(locationResult: LocationResult) {
        super.onLocationResult(locationResult)

        // The first non-null fix moves every later result into the else branch; a result whose
        // lastLocation is null leaves lastLocation unchanged.
        if (lastLocation == null) {
            storeLocation(locationResult?.lastLocation)

            lastLocation?.let {
                callbacks.forEach {
                    it.onFirstLocationFound(lastLocation!!)
                }
            }
        } else {
            storeLocation(locationResult?.lastLocation)

            // Each later batch starts its own coroutine that hands the batch's locations to
            // onNewLocation one by one, 1000 ms apart; locationJob holds only the most recent of
            // these jobs.
            locationJob = CoroutineScope(Dispatchers.Main).launch {
                locationResult?.locations?.forEach { location ->
                    callbacks.forEach {
                        it.onNewLocation(location)
                    }

                    delay(1000L)
                }
            }
        }
    }

    /**
     * Reports the last known fix, when the provider has one, as available and as the first
     * location; a null result does nothing.
     */
    private fun handleLastLocation(lastLocation: Location?) {
        lastLocation?.let {
            callbacks.forEach { it.onLocationStatusChanged(true) }

            storeLocation(lastLocation)

            callbacks.forEach{
                it.onFirstLocationFound(lastLocation!!)
            }
        }
    }

    private fun handleLocationError(exception: Exception) {
        Log.e(javaClass.name, "Fused location provider isn't initialized", exception)
    }

    private fun storeLocation(location: Location?) {
        if (location != null) {
            this.lastLocation = location
        } else {
            println()
        }
    }
}
