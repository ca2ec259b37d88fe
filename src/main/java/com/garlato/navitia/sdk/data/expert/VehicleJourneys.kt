/*
 * Models a vehicle-journeys response decoded with kotlinx.serialization, where every section
 * except pagination falls back to an empty list or null.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Pagination has no default, so decoding fails when the payload omits it; snake_case keys map
 * through SerialName.
 */
@Serializable
data class VehicleJourneys(
    val pagination: Pagination,
    @SerialName("feed_publishers")
    val feedPublishers: List<FeedPublisher> = listOf(),
    val disruptions: List<Disruption> = listOf(),
    val error: Error? = null,
    val notes: List<Note> = listOf(),
    val links: List<LinkSchema> = listOf(),
    val context: Context? = null,
    @SerialName("vehicle_journeys")
    val vehicleJourneys: List<VehicleJourney> = listOf()
)
