/*
 * Holds per-mode distances; kotlinx.serialization fills any field missing from input with -1.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class Distances(
    val walking: Int = -1,
    val bike: Int = -1,
    val car: Int = -1,
    val ridesharing: Int = -1,
    val taxi: Int = -1
)
