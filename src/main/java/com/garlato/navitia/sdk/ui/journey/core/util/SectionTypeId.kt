/*
 * Turns a section's type and mode strings into a fixed integer code by comparing them with the
 * typeName of SectionType and the modeName of SectionMode. The type is checked first, and only
 * CROW_FLY and STREET_NETWORK sections go on to look at the mode.
 */
package com.garlato.navitia.sdk.ui.journey.core.util

import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType
import kotlin.jvm.JvmStatic

/**
 * These int values are the codes that from returns, running 0 to 14 in declaration order.
 */
enum class SectionTypeId(val int: Int) {

    ALIGHTING(0),
    BOARDING(1),
    BIKE(2),
    BSS_PUT_BACK(3),
    BSS_RENT(4),
    CAR(5),
    CAR_NO_PARK(6),
    LANDING(7),
    LEAVE_PARKING(8),
    ON_DEMAND_TRANSPORT(9),
    PARK(10),
    STAY_IN(11),
    TRANSFER(12),
    TAXI(13),
    WALKING(14);

    companion object {

        @JvmStatic
        fun from(type: String?, mode: String?): Int {
            when {
                type == SectionType.ALIGHTING.typeName -> return ALIGHTING.int
                type == SectionType.BOARDING.typeName -> return BOARDING.int
                type == SectionType.BSS_PUT_BACK.typeName -> return BSS_PUT_BACK.int
                type == SectionType.BSS_RENT.typeName -> return BSS_RENT.int

                // Both types share one mode lookup. A mode that is null or unlisted leaves the
                // inner when without returning and reaches the -1 below, so CROW_FLY with an
                // unknown mode gives -1.
                type == SectionType.CROW_FLY.typeName || type == SectionType.STREET_NETWORK.typeName -> {
                    when {
                        mode == SectionMode.BIKE.modeName -> return BIKE.int
                        mode == SectionMode.CAR.modeName -> return CAR.int
                        mode == SectionMode.CAR_NO_PARK.modeName -> return CAR_NO_PARK.int
                        mode == SectionMode.TAXI.modeName -> return TAXI.int
                        mode == SectionMode.WALKING.modeName -> return WALKING.int
                    }
                }

                type == SectionType.LANDING.typeName ->             return LANDING.int
                type == SectionType.LEAVE_PARKING.typeName ->       return LEAVE_PARKING.int
                type == SectionType.ON_DEMAND_TRANSPORT.typeName -> return ON_DEMAND_TRANSPORT.int
                type == SectionType.PARK.typeName ->                return PARK.int
                type == SectionType.STAY_IN.typeName ->             return STAY_IN.int
                type == SectionType.TRANSFER.typeName ->            return TRANSFER.int
            }
            // Reached for any type that matches no branch, so -1 marks a section with no code.
            return -1
        }
    }
}
