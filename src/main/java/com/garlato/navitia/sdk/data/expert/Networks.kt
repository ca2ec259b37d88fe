package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails without a pagination value; every other field has a default, so a missing key
 * becomes an empty list or null, and feedPublishers reads the feed_publishers key.
 */
@Serializable
data class Networks(
    val pagination: Pagination,
    @SerialName("feed_publishers")
    val feedPublishers: List<FeedPublisher> = listOf(),
    val disruptions: List<Disruption> = listOf(),
    val error: Error? = null,
    val notes: List<Note> = listOf(),
    val links: List<LinkSchema> = listOf(),
    val context: Context? = null,
    val networks: List<Network> = listOf()
)
