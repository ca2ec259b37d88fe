package com.garlato.navitia.sdk.ui.journey.presentation.model

/**
 * Enum for section markers displayed on the roadmap.
 */
internal enum class RoadmapMarkerType {
    /**
     * Arrival marker; the ridesharing variants mark ridesharing section ends.
     */
    DESTINATION,
    DESTINATION_RIDESHARING,
    ENTRANCE,
    EXIT,
    ORIGIN,
    ORIGIN_RIDESHARING,
    RIDESHARING
}
