/*
 * Maps a section's type to one screen category, and for street-network or crow-fly sections its
 * mode as well. The type is matched first, so the mode is read only for those two types. Anything
 * unmatched yields null.
 */
package com.garlato.navitia.sdk.ui.journey.core.util

import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType

/**
 * What a section is for the screens, from its type and, for street-network sections, its mode.
 * CAR_WITH_PARK is the park section that follows a car section.
 */
enum class SectionQualifier {
    BIKE,
    BSS,
    BSS_PUT_BACK,
    BSS_RENT,
    CAR,
    CAR_NO_PARK,
    CAR_WITH_PARK,
    ON_DEMAND_TRANSPORT,
    PUBLIC_TRANSPORT,
    RIDESHARING,
    TAXI,
    TRANSFER,
    WAITING,
    WALKING;

    companion object {
        /**
         * Null for a type or mode the screens do not show, such as boarding or landing.
         */
        fun find(type: String, mode: String): SectionQualifier? = when (type) {
            // Example: a PUBLIC_TRANSPORT type gives PUBLIC_TRANSPORT whatever the mode; only
            // street-network and crow-fly types fall through to the mode table below.
            SectionType.PUBLIC_TRANSPORT.typeName -> PUBLIC_TRANSPORT
            SectionType.ON_DEMAND_TRANSPORT.typeName -> ON_DEMAND_TRANSPORT
            SectionType.TRANSFER.typeName -> TRANSFER
            SectionType.WAITING.typeName -> WAITING
            SectionType.BSS_RENT.typeName -> BSS_RENT
            SectionType.BSS_PUT_BACK.typeName -> BSS_PUT_BACK
            // A park section maps to CAR_WITH_PARK without looking at its mode.
            SectionType.PARK.typeName -> CAR_WITH_PARK
            SectionType.RIDESHARING.typeName -> RIDESHARING
            SectionType.STREET_NETWORK.typeName, SectionType.CROW_FLY.typeName -> when (mode) {
                SectionMode.WALKING.modeName -> WALKING
                SectionMode.BIKE.modeName -> BIKE
                SectionMode.BSS.modeName -> BSS
                SectionMode.CAR.modeName -> CAR
                // Accepts both the enum's mode name and the literal "car_no_park", so either
                // spelling gives CAR_NO_PARK.
                SectionMode.CAR_NO_PARK.modeName, "car_no_park" -> CAR_NO_PARK
                SectionMode.RIDESHARING.modeName -> RIDESHARING
                SectionMode.TAXI.modeName -> TAXI
                else -> null
            }
            else -> null
        }
    }
}
