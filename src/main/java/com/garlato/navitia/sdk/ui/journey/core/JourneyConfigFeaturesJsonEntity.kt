/*
 * Reads config features JSON: the journey key fills specificFeatures, which stays null when the
 * key is absent.
 */
package com.garlato.navitia.sdk.ui.journey.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class JourneyConfigFeaturesJsonEntity(
    @SerialName("journey") val specificFeatures: JourneyConfigSpecificFeaturesJsonEntity? = null
)
