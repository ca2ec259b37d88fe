/*
 * Models one trips response decoded with kotlinx.serialization, where only pagination must be
 * present.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing optional keys decode as empty lists or null, and the feed_publishers key maps onto
 * feedPublishers.
 */
@Serializable
data class Trips(
    val pagination: Pagination,
    @SerialName("feed_publishers")
    val feedPublishers: List<FeedPublisher> = emptyList(),
    val disruptions: List<Disruption> = emptyList(),
    val error: Error? = null,
    val notes: List<Note> = emptyList(),
    val links: List<LinkSchema> = emptyList(),
    val context: Context? = null,
    val trips: List<Trip> = emptyList()
)
