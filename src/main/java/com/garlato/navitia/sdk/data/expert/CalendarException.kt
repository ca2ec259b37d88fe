/*
 * Serializable pair of datetime and type strings, each defaulted when absent.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class CalendarException(
    val datetime: String = "",
    val type: String = ""
)
