/*
 * Describes how a vehicle journey is shown, as a kotlinx.serialization model decoded from JSON
 * whose snake_case keys are mapped to camelCase properties. Every field except equipments has a
 * default, so an absent key decodes to an empty string or empty list. The nested enum turns each
 * equipment string into a constant.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding needs an equipments key because it alone has no default, and a JSON object without it
 * makes decoding throw.
 */
@Serializable
data class VJDisplayInformation(val direction: String = "",
                                val links: List<LinkSchema> = emptyList(),
                                val equipments: List<Equipments>,
                                val headsign: String = "",
                                @SerialName("commercial_mode") val commercialMode: String = "",
                                val network: String = "",
                                val label: String = "",
                                val color: String = "",
                                val code: String = "",
                                val name: String = "",
                                @SerialName("text_color") val textColor: String = "",
                                val description: String = "",
                                @SerialName("physical_mode") val physicalMode: String = "",
                                val headsigns: List<String> = emptyList(),
                                @SerialName("trip_short_name") val tripShortName: String = ""){
    @Serializable
    enum class Equipments(val value: String){
        @SerialName("has_wheelchair_accessibility")
        HAS_WHEELCHAIR_ACCESSIBILITY("has_wheelchair_accessibility"),
        @SerialName("has_bike_accepted")
        HAS_BIKE_ACCEPTED("has_bike_accepted"),
        @SerialName("has_air_conditioned")
        HAS_AIR_CONDITIONED("has_air_conditioned"),
        @SerialName("has_visual_announcement")
        HAS_VISUAL_ANNOUNCEMENT("has_visual_announcement"),
        @SerialName("has_audible_announcement")
        HAS_AUDIBLE_ANNOUNCEMENT("has_audible_announcement"),
        @SerialName("has_appropriate_escort")
        HAS_APPROPRIATE_ESCORT("has_appropriate_escort"),
        @SerialName("has_appropriate_signage")
        HAS_APPROPRIATE_SIGNAGE("has_appropriate_signage"),
        @SerialName("has_school_vehicle")
        HAS_SCHOOL_VEHICLE("has_school_vehicle"),
        @SerialName("has_wheelchair_boarding")
        HAS_WHEELCHAIR_BOARDING("has_wheelchair_boarding"),
        @SerialName("has_sheltered")
        HAS_SHELTERED("has_sheltered"),
        @SerialName("has_elevator")
        HAS_ELEVATOR("has_elevator"),
        @SerialName("has_escalator")
        HAS_ESCALATOR("has_escalator"),
        /**
         * Under a default Json configuration, an equipment string matching none of these names
         * makes decoding of the whole object fail.
         */
        @SerialName("has_bike_depot")
        HAS_BIKE_DEPOT("has_bike_depot")
    }
}
