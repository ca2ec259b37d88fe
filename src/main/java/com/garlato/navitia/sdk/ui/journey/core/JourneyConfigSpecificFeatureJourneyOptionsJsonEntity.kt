/*
 * Decodes a single boolean flag from JSON.
 */
package com.garlato.navitia.sdk.ui.journey.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JourneyConfigSpecificFeatureJourneyOptionsJsonEntity(
    @SerialName("alert_subscription") val alertSubscription: Boolean = false
)
