package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

/**
 * A period of dates, kept as text.
 */
@Serializable
data class PeriodDate(
    val begin: String = "",
    val end: String = ""
)
