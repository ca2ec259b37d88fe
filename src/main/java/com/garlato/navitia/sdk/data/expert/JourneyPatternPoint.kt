/*
 * Pairs a pattern point id with its optional stop, read from the JSON key stop_point.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JourneyPatternPoint(
    val id: String = "",
    @SerialName("stop_point")
    val stopPoint: StopPoint? = null
)
