/*
 * Serializable model of a paged response that lists pois alongside feed publishers, disruptions,
 * notes and links.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only pagination must be present when decoding; missing lists become empty, and a missing error
 * or context becomes null.
 */
@Serializable
data class Pois(
    val pagination: Pagination,
    @SerialName("feed_publishers")
    val feedPublishers: List<FeedPublisher> = emptyList(),
    val disruptions: List<Disruption> = emptyList(),
    val error: Error? = null,
    val notes: List<Note> = emptyList(),
    val links: List<LinkSchema> = emptyList(),
    val context: Context? = null,
    val pois: List<Poi> = emptyList()
)
