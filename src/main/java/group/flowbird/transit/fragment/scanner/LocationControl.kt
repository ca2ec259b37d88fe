/*
 * Receives position updates from LocationHelper and keeps the latest one. Callers that ask before
 * any position is known are queued until the first fix, then all get it at once. Changes in
 * availability are passed straight to the screen's callback.
 */
package group.flowbird.transit.fragment.scanner

import android.content.Context
import android.location.Location
import lordeno.request.model.UserLocation
import group.flowbird.mpp.helpers.LocationHelper
import group.flowbird.transit.utils.mapToUserLocation

/**
 * Follows the user's position while a bike or scooter is unlocked or extended; tells the screen
 * whether a position is available, and hands the latest one to the ticketing requests.
 */
class LocationControl(
    private val context: Context,
    private val onLocationAvailability: (Boolean) -> Unit
) : LocationHelper.LocationCallback {

    private var lastLocation: Location? = null
    /**
     * Callers waiting for a first position; each one is called once.
     */
    private val waitingForLocation = mutableListOf<(UserLocation?) -> Unit>()

    val userLocation: UserLocation?
        get() = lastLocation.mapToUserLocation()

    /**
     * Gives the current position, or the first one found when none is known yet.
     */
    fun getUserLocation(callback: (UserLocation?) -> Unit) {
        // With a known position the callback runs at once; otherwise it waits for
        // onFirstLocationFound.
        if (lastLocation != null) callback(userLocation) else waitingForLocation.add(callback)
    }

    override fun onNewLocation(location: Location) {
        lastLocation = location
    }

    override fun onLocationStatusChanged(isAvailable: Boolean) {
        onLocationAvailability(isAvailable)
    }

    override fun onFirstLocationFound(location: Location) {
        lastLocation = location
        // The queue is copied and cleared before the calls, so each waiting callback runs exactly
        // once. A callback that asks again gets an immediate answer, because lastLocation is
        // already set.
        val callbacks = waitingForLocation.toList()
        waitingForLocation.clear()
        callbacks.forEach { it(userLocation) }
    }
}
