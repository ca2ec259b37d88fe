/*
 * Holds optional alphanumeric and numeric font families from JSON; a missing key becomes null.
 */
package com.garlato.navitia.sdk.ui.journey.core

import kotlinx.serialization.Serializable

@Serializable
data class JourneyConfigSpecificFontsJsonEntity(
    val alphanumeric: JourneyConfigSpecificFontFamilyJsonEntity? = null,
    val numeric: JourneyConfigSpecificFontFamilyJsonEntity? = null
)
