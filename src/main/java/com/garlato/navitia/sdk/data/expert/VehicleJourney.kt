package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a vehicle journey decodes even when the payload omits any key.
 */
@Serializable
data class VehicleJourney(
    val id: String = "",
    val name: String = "",
    val headsign: String = "",
    @SerialName("journey_pattern") val journeyPattern: JourneyPattern? = null,
    @SerialName("stop_times") val stopTimes: List<StopTime> = emptyList(),
    @SerialName("validity_pattern") val validityPattern: ValidityPattern? = null,
    val calendars: List<Calendar> = emptyList(),
    val trip: Trip? = null,
    val codes: List<Code> = emptyList(),
    val links: List<LinkSchema> = emptyList(),
    val disruptions: List<LinkSchema> = emptyList()
)
