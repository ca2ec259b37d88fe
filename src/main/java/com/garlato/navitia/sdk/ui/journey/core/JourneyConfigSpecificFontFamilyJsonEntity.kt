/*
 * Models a font family as eight optional style slots, light through bold italic, for
 * kotlinx.serialization; two-word styles map to snake_case JSON keys.
 */
package com.garlato.navitia.sdk.ui.journey.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each slot defaults to null, so a JSON object that omits any or all of these keys still decodes,
 * and absent styles stay null.
 */
@Serializable
data class JourneyConfigSpecificFontFamilyJsonEntity(
    val light: JourneyConfigSpecificFontStyleJsonEntity? = null,
    @SerialName("light_italic")
    val lightItalic: JourneyConfigSpecificFontStyleJsonEntity? = null,
    val regular: JourneyConfigSpecificFontStyleJsonEntity? = null,
    val italic: JourneyConfigSpecificFontStyleJsonEntity? = null,
    @SerialName("semi_bold")
    val semiBold: JourneyConfigSpecificFontStyleJsonEntity? = null,
    @SerialName("semi_bold_italic")
    val semiBoldItalic: JourneyConfigSpecificFontStyleJsonEntity? = null,
    val bold: JourneyConfigSpecificFontStyleJsonEntity? = null,
    @SerialName("bold_italic")
    val boldItalic: JourneyConfigSpecificFontStyleJsonEntity? = null,
)
