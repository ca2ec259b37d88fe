package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

/**
 * A time slot of a day, kept as text.
 */
@Serializable
data class PeriodTime(
    val begin: String = "",
    val end: String = ""
)
