/*
 * Deserializes a JSON object carrying one required string under the key "font_res".
 */
package com.garlato.navitia.sdk.ui.journey.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JourneyConfigSpecificFontStyleJsonEntity(
    @SerialName("font_res")
    val fontRes: String
)
