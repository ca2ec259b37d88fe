/*
 * Deserializes a JSON object whose optional "journey" key holds specific titles.
 */
package com.garlato.navitia.sdk.ui.journey.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing "journey" key leaves specificTitles null.
 */
@Serializable
internal data class JourneyConfigTitlesJsonEntity(
    @SerialName("journey")
    val specificTitles: JourneyConfigSpecificTitlesJsonEntity? = null
)
