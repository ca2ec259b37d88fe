/*
 * Gets a position in two steps: checkAndRequestLocationPermission waits for the ResultActivity's
 * answer to the permission request, then lastKnownLocation reads the newest fix of the enabled
 * providers. currentLocation is updated only right before the caller's action runs.
 */
package group.flowbird.transit.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import group.flowbird.mpp.activities.ResultActivity

/**
 * Position used to pick the city of the transit offers: asks the location permission through the
 * screen, then reads the last known position of the device.
 */
class TransitLocationManager(private val instance: TransitFragmentInstance) {

    var currentLocation: Location? = null
        private set

    /**
     * Runs action once the permission has been answered; currentLocation stays null when it was
     * refused or no position is known.
     */
    fun checkAndRequestLocationPermission(action: () -> Unit) {
        val activity = instance.fragment.activity as? ResultActivity
        // Without a ResultActivity no permission is asked for: action runs at once, and
        // currentLocation keeps its previous value.
        if (activity == null) {
            action()
            return
        }
        activity.doAfterLocationPermissionsGranted { granted ->
            currentLocation = if (granted) lastKnownLocation() else null
            action()
        }
    }

    @SuppressLint("MissingPermission")
    private fun lastKnownLocation(): Location? {
        val manager = instance.fragment.context?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            ?: return null
        return try {
            // Of the last fixes of all enabled providers, the one with the latest time wins.
            // Providers with no fix are skipped, and an empty result gives null.
            manager.getProviders(true)
                .mapNotNull { manager.getLastKnownLocation(it) }
                .maxByOrNull { it.time }
        } catch (e: SecurityException) {
            null
        }
    }
}
