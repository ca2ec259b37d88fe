/*
 * Holds a journey pattern decoded from JSON, with its points and optional route.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding succeeds when keys are absent.
 */
@Serializable
data class JourneyPattern(
    val id: String = "",
    val name: String = "",
    @SerialName("journey_pattern_points")
    val journeyPatternPoints: List<JourneyPatternPoint> = emptyList(),
    val route: Route? = null
)
