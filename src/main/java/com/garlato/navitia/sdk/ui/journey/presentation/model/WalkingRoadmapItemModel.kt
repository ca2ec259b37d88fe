/*
 * Carries one walking leg for the roadmap: distance, section mode and type, departure and arrival
 * labels, and guidance steps.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType

/**
 * fromCoords and toCoords are nullable; every field is a val, and duration and polylineIndex are
 * not overrides.
 */
data class WalkingRoadmapItemModel(
    val distance: Float,
    val mode: SectionMode,
    val type: SectionType,
    val fromCoords: LatLng?,
    val toCoords: LatLng?,
    val departure: String,
    val arrival: String,
    val guidances: List<GuidanceStepModel>,
    val duration: Int,
    val polylineIndex: Int
) : RoadmapItemModel(9)
