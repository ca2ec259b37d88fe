/*
 * Carries what a roadmap row needs to show one car section: endpoints, departure and arrival text,
 * duration, distance, low-emission-zone flag, availability data, live car position and polyline
 * index.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType
import com.garlato.navitia.sdk.ui.journey.core.util.SectionQualifier

/**
 * Every instance passes the constant 3 to RoadmapItemModel; coordinates and both availability
 * fields may be null.
 */
data class CarRoadmapItemModel(
    val mode: SectionMode,
    val type: SectionType,
    val fromCoords: LatLng?,
    val toCoords: LatLng?,
    val departure: String,
    val arrival: String,
    val duration: Int,
    val distance: Float,
    val hasLowEmissionZoneOnPath: Boolean,
    val carAvailability: AvailabilityModel?,
    val carPRMAvailability: AvailabilityModel?,
    val carRealTimeCoord: LatLng?,
    val polylineIndex: Int,
    val qualifier: SectionQualifier
) : RoadmapItemModel(3)
