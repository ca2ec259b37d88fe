/*
 * Reads font settings from the JSON "journey" key, defaulting to null when that key is absent.
 */
package com.garlato.navitia.sdk.ui.journey.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class JourneyConfigFontsJsonEntity(
    @SerialName(value = "journey") val specificFonts: JourneyConfigSpecificFontsJsonEntity? = null
)
