/*
 * Serializable model pairing an optional line with the positions of its vehicle journeys.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent JSON keys decode as a null line and an empty list, and the key vehicle_journey_positions
 * fills the list.
 */
@Serializable
data class VehiclePositions(
        val line: Line? = null,
        @SerialName("vehicle_journey_positions") val vehicleJourneyPositions: List<VehicleJourneyPositions> = listOf(),
)
