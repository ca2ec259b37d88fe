package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// ---- models ----
@Serializable
data class TerminusSchedule(
    @SerialName("additional_informations")
    val additionalInformations: String = "",
    @SerialName("date_times")
    val dateTimes: List<DateTimeType> = listOf(),
    @SerialName("stop_point")
    val stopPoint: StopPoint? = null,
    @SerialName("route")
    val route: Route? = null,
    @SerialName("display_informations")
    val displayInformations: RouteDisplayInformation? = null,
    @SerialName("links")
    val links: List<LinkSchema> = listOf(),
    @SerialName("first_datetime")
    val firstDatetime: DateTimeType? = null,
    @SerialName("last_datetime")
    val lastDatetime: DateTimeType? = null,
)
