/*
 * Holds one stop time decoded by kotlinx.serialization, mapping the snake_case JSON keys onto
 * Kotlin properties.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a missing key decodes to an empty string, null or false instead
 * of failing; an absent pickup or drop-off flag therefore reads as not allowed. Times stay raw
 * strings and are never parsed.
 */
@Serializable
data class StopTime(
    @SerialName("arrival_time")
    val arrivalTime: String = "",
    @SerialName("utc_arrival_time")
    val utcArrivalTime: String = "",
    @SerialName("departure_time")
    val departureTime: String = "",
    @SerialName("utc_departure_time")
    val utcDepartureTime: String = "",
    @SerialName("headsign")
    val headsign: String = "",
    @SerialName("journey_pattern_point")
    val journeyPatternPoint: JourneyPatternPoint? = null,
    @SerialName("stop_point")
    val stopPoint: StopPoint? = null,
    @SerialName("pickup_allowed")
    val pickupAllowed: Boolean = false,
    @SerialName("drop_off_allowed")
    val dropOffAllowed: Boolean = false,
    @SerialName("skipped_stop")
    val skippedStop: Boolean = false
)
