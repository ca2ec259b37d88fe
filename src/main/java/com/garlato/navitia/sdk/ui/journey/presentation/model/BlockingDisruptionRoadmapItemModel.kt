/*
 * Wraps a list of disrupted sections as a roadmap item, passing 2 to RoadmapItemModel.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

internal data class BlockingDisruptionRoadmapItemModel (
    val disruptedSections: List<SectionModel>
) : RoadmapItemModel(2)
