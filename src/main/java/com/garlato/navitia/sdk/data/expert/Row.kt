package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One row of a route schedule table: a stop point and its date-times.
 */
@Serializable
data class Row(
    @SerialName("stop_point") val stopPoint: StopPoint? = null,
    @SerialName("date_times") val dateTimes: List<DateTimeType> = emptyList()
)
