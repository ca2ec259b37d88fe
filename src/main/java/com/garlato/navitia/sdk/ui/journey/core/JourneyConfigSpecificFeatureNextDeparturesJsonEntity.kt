/*
 * Holds one integer frequency for kotlinx.serialization; with no default, JSON lacking "frequency"
 * fails to decode.
 */
package com.garlato.navitia.sdk.ui.journey.core

import kotlinx.serialization.Serializable

@Serializable
data class JourneyConfigSpecificFeatureNextDeparturesJsonEntity(
    val frequency: Int
)
