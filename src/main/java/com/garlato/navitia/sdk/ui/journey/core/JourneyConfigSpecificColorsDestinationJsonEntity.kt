/*
 * Holds destination colors decoded from journey configuration JSON.
 */
package com.garlato.navitia.sdk.ui.journey.core

import kotlinx.serialization.Serializable

/**
 * Default values let JSON omit either key when decoding.
 */
@Serializable
data class JourneyConfigSpecificColorsDestinationJsonEntity(
    val primary: String = "",
    val icon: String = ""
)
