package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

/**
 * Both counts default to -1 when absent, so -1 means unknown rather than zero seats.
 */
@Serializable
data class SeatsDescription(
    val total: Int = -1,              // Total number of seats
    val available: Int = -1           // Number of available seats
)
