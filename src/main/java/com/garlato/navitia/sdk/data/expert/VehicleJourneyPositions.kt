package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The live position of one vehicle; an absent occupancy stays empty and maps to an unknown level.
 */
@Serializable
data class VehicleJourneyPositions(
    @SerialName("vehicle_journey") val vehicleJourney: VehicleJourney? = null,
    val coord: Coord? = null,
    val bearing: Float = 0f,
    val speed: Float = 0f,
    val occupancy: String = "",
    @SerialName("data_freshness") val dataFreshness: String = "",
    @SerialName("feed_created_at") val feedCreatedAt: String = ""
)
