/*
 * Maps raw section type strings to an enum, with fromName doing the reverse lookup and NONE as the
 * result for anything it does not recognise.
 */
package com.garlato.navitia.sdk.engine.toolbox.model

enum class SectionType(val typeName: String) {
    ALIGHTING("alighting"),
    BOARDING("boarding"),
    BSS_PUT_BACK("bss_put_back"),
    BSS_RENT("bss_rent"),
    CROW_FLY("crow_fly"),
    LANDING("landing"),
    LEAVE_PARKING("leave_parking"),
    NONE(""),
    ON_DEMAND_TRANSPORT("on_demand_transport"),
    PARK("park"),
    PUBLIC_TRANSPORT("public_transport"),
    RIDESHARING("ridesharing"),
    STREET_NETWORK("street_network"),
    STAY_IN("stay_in"),
    TRANSFER("transfer"),
    WAITING("waiting");

    companion object {
        @JvmStatic
        fun fromName(modeName: String) = when (modeName) {
            ALIGHTING.typeName -> ALIGHTING
            BOARDING.typeName -> BOARDING
            BSS_PUT_BACK.typeName -> BSS_PUT_BACK
            BSS_RENT.typeName -> BSS_RENT
            CROW_FLY.typeName -> CROW_FLY
            LANDING.typeName -> LANDING
            LEAVE_PARKING.typeName -> LEAVE_PARKING
            ON_DEMAND_TRANSPORT.typeName -> ON_DEMAND_TRANSPORT
            PARK.typeName -> PARK
            PUBLIC_TRANSPORT.typeName -> PUBLIC_TRANSPORT
            RIDESHARING.typeName -> RIDESHARING
            STREET_NETWORK.typeName -> STREET_NETWORK
            STAY_IN.typeName -> STAY_IN
            TRANSFER.typeName -> TRANSFER
            WAITING.typeName -> WAITING
            else -> NONE
        }
    }
}
