/*
 * Follows the user's location on the guidance screen: the camera animates to each fix, and the
 * pager and remaining time move to the closest polyline.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance

import android.location.Location
import com.google.android.gms.maps.GoogleMap
import com.garlato.navitia.sdk.engine.design.extension.moveTo
import com.garlato.navitia.sdk.engine.toolbox.extension.toLatLng

private class LocationUpdateLambda(
    private val map: GoogleMap,
    private val fragment: GuidanceFragment
) : (Location?) -> Unit {

    override fun invoke(p1: Location?) {
        // Null fixes are dropped, leaving the map, pager and remaining time unchanged.
        p1?.let { location ->
            map.moveTo(location.toLatLng(), animate = true)
            val index = fragment.findNearestPolylineIndex(location.toLatLng())
            // The pager page and the time recalculation use the same index, so both refer to one
            // polyline.
            fragment.binding.viewPagerGuidance.currentItem = index
            fragment.recalculateRemainingTime(index)
        }
    }
}
