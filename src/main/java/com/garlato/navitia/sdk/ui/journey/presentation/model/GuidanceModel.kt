/*
 * Bundles the guidance items, the path their polyline indexes point into, and the station in/out
 * markers.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

internal data class GuidanceModel(
    val items: List<GuidanceItemModel>,
    val path: PathModel,
    val inOuts: List<StationInOutRoadmapItemModel>
)
