package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

/**
 * The days of the week a pattern applies to; an absent day does not apply.
 */
@Serializable
data class WeekPattern(
    val monday: Boolean = false,
    val tuesday: Boolean = false,
    val wednesday: Boolean = false,
    val thursday: Boolean = false,
    val friday: Boolean = false,
    val saturday: Boolean = false,
    val sunday: Boolean = false
)
