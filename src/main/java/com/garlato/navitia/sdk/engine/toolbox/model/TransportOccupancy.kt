/*
 * Maps raw occupancy level strings to an enum whose entry names equal their strings, with NONE
 * standing for no recognised level.
 */
package com.garlato.navitia.sdk.engine.toolbox.model

enum class TransportOccupancy(val occupancyLevel: String) {
    NONE(""),
    MANY_SEATS_AVAILABLE("MANY_SEATS_AVAILABLE"),
    FEW_SEATS_AVAILABLE("FEW_SEATS_AVAILABLE"),
    STANDING_ROOM_ONLY("STANDING_ROOM_ONLY"),
    CRUSHED_STANDING_ROOM_ONLY("CRUSHED_STANDING_ROOM_ONLY"),
    FULL("FULL");

    companion object {
        @JvmStatic
        fun fromOccupancy(occupancyLevel: String) = when (occupancyLevel) {
            MANY_SEATS_AVAILABLE.occupancyLevel -> MANY_SEATS_AVAILABLE
            FEW_SEATS_AVAILABLE.occupancyLevel -> FEW_SEATS_AVAILABLE
            STANDING_ROOM_ONLY.occupancyLevel -> STANDING_ROOM_ONLY
            CRUSHED_STANDING_ROOM_ONLY.occupancyLevel -> CRUSHED_STANDING_ROOM_ONLY
            FULL.occupancyLevel -> FULL
            else -> NONE
        }
    }
}
