/*
 * Holds one decoded page of stop points, where only pagination is required and every other field
 * defaults to empty or null when absent.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if pagination is missing because it has no default; the feed_publishers and
 * stop_points keys map to camelCase properties.
 */
@Serializable
data class StopPoints(
    val pagination: Pagination,
    @SerialName("feed_publishers") val feedPublishers: List<FeedPublisher> = emptyList(),
    val disruptions: List<Disruption> = emptyList(),
    val error: Error? = null,
    val notes: List<Note> = emptyList(),
    val links: List<LinkSchema> = emptyList(),
    val context: Context? = null,
    @SerialName("stop_points") val stopPoints: List<StopPoint> = emptyList()
)
