package com.garlato.navitia.sdk.ui.journey.presentation.model

/**
 * A row of the roadmap list; viewType is the ID of the view holder that shows it.
 */
abstract class RoadmapItemModel(val viewType: Int)
