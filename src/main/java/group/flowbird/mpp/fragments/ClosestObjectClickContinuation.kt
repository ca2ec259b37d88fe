/*
 * Ignores repeat taps; otherwise clicks the map object nearest the location, if one passes the
 * fragment's predicate.
 */
package group.flowbird.mpp.fragments

import android.location.Location

suspend fun closestObjectClick(
    tapCount: Int,
    fragment: ParkingMapFragment,
    location: Location?
) {
    if (tapCount > 1) {
        return
    }

    val obj = fragment.googleMapHelper.getClosestObjectToLocationAsync(location!!, fragment::closestObjectHidingPredicate)
    if (obj != null) {
        fragment.onMapObjectClicked(obj)
    }
}
