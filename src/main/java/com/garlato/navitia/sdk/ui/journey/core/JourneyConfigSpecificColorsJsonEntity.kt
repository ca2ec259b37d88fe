/*
 * Journey color settings decoded from JSON by kotlinx.serialization, with optional nested origin,
 * destination and bike color objects.
 */
package com.garlato.navitia.sdk.ui.journey.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let absent keys decode as empty strings or null, and the JSON key "entrance_exit" fills
 * entranceExit.
 */
@Serializable
data class JourneyConfigSpecificColorsJsonEntity(
    val primary: String = "",
    val secondary: String = "",
    val tertiary: String = "",
    val origin: JourneyConfigSpecificColorsOriginJsonEntity? = null,
    val destination: JourneyConfigSpecificColorsDestinationJsonEntity? = null,
    val bike: JourneyConfigSpecificColorsBikeJsonEntity? = null,
    @SerialName("entrance_exit")
    val entranceExit: String = ""
)
