/*
 * Serializable calendar record whose snake_case JSON keys map through SerialName; every field has
 * a default, so absent keys decode as empty lists or null.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Calendar(
    val id: String = "",
    val name: String = "",
    @SerialName("week_pattern") val weekPattern: WeekPattern? = null,
    @SerialName("validity_pattern") val validityPattern: ValidityPattern? = null,
    val exceptions: List<CalendarException> = emptyList(),
    @SerialName("active_periods") val activePeriods: List<CalendarPeriod> = emptyList()
)
