/*
 * Decodes a vehicle positions response with kotlinx.serialization; only pagination must be
 * present, while absent list keys decode as empty lists and absent error or context as null.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The feed_publishers and vehicle_positions JSON keys map to camelCase properties through
 * SerialName, and the other keys match their property names.
 */
@Serializable
data class VehiclePositions1(
    val pagination: Pagination,
    /**
     * Feed publishers information.
     */
    @SerialName("feed_publishers")
    val feedPublishers: List<FeedPublisher> = listOf(),
    /**
     * List of all the disruptions
     */
    val disruptions: List<Disruption> = listOf(),
    /**
     * The vehicle positions.
     */
    @SerialName("vehicle_positions")
    val vehiclePositions: List<VehiclePositions> = listOf(),
    /**
     * Error information.
     */
    val error: Error? = null,
    val notes: List<Note> = listOf(),
    val links: List<LinkSchema> = listOf(),
    val context: Context? = null
)
