package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A stop touched by a disruption, with its base and amended times as text.
 */
@Serializable
data class ImpactedStop(
    @SerialName("stop_point") val stopPoint: StopPoint? = null,
    val cause: String = "",
    @SerialName("stop_time_effect") val stopTimeEffect: String = "",
    @SerialName("departure_status") val departureStatus: String = "",
    @SerialName("arrival_status") val arrivalStatus: String = "",
    @SerialName("base_arrival_time") val baseArrivalTime: String = "",
    @SerialName("base_departure_time") val baseDepartureTime: String = "",
    @SerialName("amended_arrival_time") val amendedArrivalTime: String = "",
    @SerialName("amended_departure_time") val amendedDepartureTime: String = "",
    @SerialName("is_detour") val isDetour: Boolean = false
)
