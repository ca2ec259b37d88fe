/*
 * Resolves an occupancy string to one of these constants by exact match on each constant's
 * occupancyLevel, with NONE as the catch-all result.
 */
package com.garlato.navitia.sdk.ui.journey.core.util

import kotlin.jvm.JvmStatic

enum class PublicTransportOccupancy(val occupancyLevel: String) {
    /**
     * NONE's level is empty, but it is never matched directly: an empty string falls to the else
     * branch and still yields NONE.
     */
    NONE(""),
    MANY_SEATS_AVAILABLE("MANY_SEATS_AVAILABLE"),
    FEW_SEATS_AVAILABLE("FEW_SEATS_AVAILABLE"),
    STANDING_ROOM_ONLY("STANDING_ROOM_ONLY"),
    CRUSHED_STANDING_ROOM_ONLY("CRUSHED_STANDING_ROOM_ONLY"),
    FULL("FULL");

    companion object {
        @JvmStatic
        fun fromOccupancy(occupancyLevel: String): PublicTransportOccupancy {
         // Matching is exact and case-sensitive, so "full" or " FULL" gives NONE rather than FULL.
         return when (occupancyLevel) {
            MANY_SEATS_AVAILABLE.occupancyLevel -> MANY_SEATS_AVAILABLE
            FEW_SEATS_AVAILABLE.occupancyLevel -> FEW_SEATS_AVAILABLE
            STANDING_ROOM_ONLY.occupancyLevel -> STANDING_ROOM_ONLY
            CRUSHED_STANDING_ROOM_ONLY.occupancyLevel -> CRUSHED_STANDING_ROOM_ONLY
             FULL.occupancyLevel -> FULL
            else -> NONE
         }
        }
    }
}
