package com.garlato.navitia.sdk.ui.journey.presentation.model

import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode

/**
 * Model for a step displayed for a ridesharing section on the roadmap.
 *
 * @param mode mode of the section.
 * @param departure ridesharing offer departure location name.
 * @param arrival ridesharing offer arrival location name.
 * @param duration ridesharing offer section duration.
 * @param network ridesharing operator.
 * @param polylineIndex index of the section's polyline.
 */
data class RidesharingStepRoadmapItemModel(
    val mode: SectionMode,
    val departure: String,
    val arrival: String,
    val duration: Int,
    val network: String,
    val polylineIndex: Int
) : RoadmapItemModel(6)
