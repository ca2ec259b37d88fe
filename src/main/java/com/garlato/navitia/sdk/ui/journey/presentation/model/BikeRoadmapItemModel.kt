/*
 * Carries one bike roadmap item's data: endpoints, departure and arrival text, duration, distance,
 * elevations and rent and put-back station details; the supertype receives the fixed value 1.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode

internal data class BikeRoadmapItemModel (
    val mode: SectionMode,
    val network: String,
    val fromCoords: LatLng?,
    val toCoords: LatLng?,
    val departure: String,
    val arrival: String,
    val duration: Int,
    val distance: Float,
    val elevations: List<ElevationModel>,
    val isBikeAlternative: Boolean,
    val bssPutBackAvailability: AvailabilityModel?,
    val bssPutBackRealTimeCoord: LatLng?,
    val bssPutBackStation: String,
    val bssRentAvailability: AvailabilityModel?,
    val bssRentRealTimeCoord: LatLng?,
    val bssRentStation: String,
    val polylineIndex: Int
) : RoadmapItemModel(1)
