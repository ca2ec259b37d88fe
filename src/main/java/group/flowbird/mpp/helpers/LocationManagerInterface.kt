/*
 * Contract for a location source: status, last fix, callback set and stopping.
 */
package group.flowbird.mpp.helpers

import android.location.Location

interface LocationManagerInterface {
    val isLocationAvailable: Boolean
    val lastLocation: Location?
    fun setLocationCallbacks(callbacks: Set<LocationHelper.LocationCallback>)

    fun stopLocationUpdates()
}
