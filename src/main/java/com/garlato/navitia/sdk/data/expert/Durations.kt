/*
 * Holds a total and per-mode durations; decoding leaves -1 in any field the input omits.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class Durations(
    val total: Int = -1,
    val walking: Int = -1,
    val bike: Int = -1,
    val car: Int = -1,
    val ridesharing: Int = -1,
    val taxi: Int = -1
)
