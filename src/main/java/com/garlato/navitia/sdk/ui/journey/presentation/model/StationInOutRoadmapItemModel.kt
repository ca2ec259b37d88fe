/*
 * Describes a station entrance or exit entry for a roadmap list, whose coordinates may be null.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import com.google.android.gms.maps.model.LatLng

data class StationInOutRoadmapItemModel(
        val isEntrance: Boolean,
        val isExit: Boolean,
        val name: String,
        val coords: LatLng?
) : RoadmapItemModel(7) {

    /**
     * Prints all four properties.
     */
    override fun toString() =
        "StationInOutRoadmapItemModel(isEntrance=$isEntrance, isExit=$isExit, name=$name, " +
                "coords=$coords)"
}
