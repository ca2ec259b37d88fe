package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

/**
 * An active period of a calendar, kept as text.
 */
@Serializable
data class CalendarPeriod(
    val begin: String = "",
    val end: String = ""
)
