package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One journey of a journeys response. Date-times are kept as text in the yyyyMMdd'T'HHmmss form;
 * every field has a default, so a journey decodes even when the payload omits any key.
 */
@Serializable
data class Journey(
    val type: String = "",
    val status: String = "",
    val duration: Int = -1,
    @SerialName("nb_transfers") val nbTransfers: Int = -1,
    @SerialName("departure_date_time") val departureDateTime: String = "",
    @SerialName("arrival_date_time") val arrivalDateTime: String = "",
    @SerialName("requested_date_time") val requestedDateTime: String = "",
    val durations: Durations? = null,
    val distances: Distances? = null,
    @SerialName("co2_emission") val co2Emission: CO2EmissionRate = CO2EmissionRate(),
    val fare: Fare = Fare(),
    val tags: List<String> = emptyList(),
    val links: List<LinkSchema> = emptyList(),
    val sections: List<Section> = emptyList()
)
