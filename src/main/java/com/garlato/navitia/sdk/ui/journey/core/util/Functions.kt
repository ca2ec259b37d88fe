/*
 * Maps a section's type to the mode string shown for it, and falls back to the lowercased mode
 * when no type rule matches.
 */
package com.garlato.navitia.sdk.ui.journey.core.util

import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType
import java.util.Locale

fun extractMode(
    mode: String,
    type: String,
    physicalMode: String,
    transferType: String = ""
): String {
    return when (type) {
        // Bike-share rent and put-back sections both report the BSS mode.
        SectionType.BSS_PUT_BACK.typeName, SectionType.BSS_RENT.typeName -> SectionMode.BSS.modeName
        // Crow-fly and waiting sections return their own type string as the mode.
        SectionType.CROW_FLY.typeName, SectionType.WAITING.typeName -> type
        // Bus or taxi physical modes become their lowercased on-demand variants; for example,
        // physicalMode equal to BUS.modeName yields BUS_TAD.modeName in lowercase.
        SectionType.ON_DEMAND_TRANSPORT.typeName -> {
            when (physicalMode) {
                SectionMode.BUS.modeName -> {
                    SectionMode.BUS_TAD.modeName.lowercase(Locale.ROOT)
                }
                SectionMode.TAXI.modeName -> {
                    SectionMode.TAXI_TAD.modeName.lowercase(Locale.ROOT)
                }
                else -> {
                    physicalMode
                }
            }
        }
        SectionType.PARK.typeName -> {
            SectionMode.CAR.modeName
        }
        SectionType.PUBLIC_TRANSPORT.typeName -> {
            // Returned as given, unlike the final branch, which lowercases.
            physicalMode
        }
        SectionType.TRANSFER.typeName -> {
            transferType
        }
        SectionType.RIDESHARING.typeName -> {
            SectionMode.RIDESHARING.modeName
        }
        else -> mode.lowercase(Locale.ROOT)
    }
}
