/*
 * Groups the optional journey and disruption color settings decoded from one JSON object.
 */
package com.garlato.navitia.sdk.ui.journey.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing "journey" or "disruptions" key decodes to null.
 */
@Serializable
data class JourneyConfigColorsJsonEntity(
    @SerialName("journey")
    val specificColors: JourneyConfigSpecificColorsJsonEntity? = null,
    @SerialName("disruptions")
    val disruptionColors: JourneyConfigDisruptionColorsJsonEntity? = null,
)
