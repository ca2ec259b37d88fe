package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The schedule of one route at one stop point.
 */
@Serializable
data class StopSchedule(
    @SerialName("stop_point") val stopPoint: StopPoint? = null,
    val route: Route? = null,
    @SerialName("additional_informations") val additionalInformations: String = "",
    @SerialName("display_informations") val displayInformations: RouteDisplayInformation? = null,
    @SerialName("date_times") val dateTimes: List<DateTimeType> = emptyList(),
    val links: List<LinkSchema> = emptyList(),
    @SerialName("first_datetime") val firstDatetime: DateTimeType? = null,
    @SerialName("last_datetime") val lastDatetime: DateTimeType? = null
)
