/*
 * Describes a transfer step in the roadmap by its mode, type, arrival text, duration and polyline
 * index.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType

/**
 * Passes 8 to the RoadmapItemModel constructor.
 */
data class TransferRoadmapItemModel(
    val mode: SectionMode,
    val type: SectionType,
    val arrival: String,
    val duration: Int,
    val polylineIndex: Int
) : RoadmapItemModel(8)
