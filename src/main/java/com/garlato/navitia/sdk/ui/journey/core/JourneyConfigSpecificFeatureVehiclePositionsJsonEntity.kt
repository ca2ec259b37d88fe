/*
 * Mirrors the next-departures entity: a single required integer frequency, decoded from JSON by
 * kotlinx.serialization.
 */
package com.garlato.navitia.sdk.ui.journey.core

import kotlinx.serialization.Serializable

@Serializable
data class JourneyConfigSpecificFeatureVehiclePositionsJsonEntity(
    val frequency: Int
)
