package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An application pattern
 *
 * @param timeSlots the list of time slots
 */
@Serializable
data class ApplicationPattern(
    @SerialName("week_pattern")
    val weekPattern: WeekPattern? = null,
    @SerialName("application_period")
    val applicationPeriod: PeriodDate? = null,
    @SerialName("time_slots")
    val timeSlots: List<PeriodTime> = emptyList()
)
