/*
 * Models a decoded journey-patterns response, in which every field except pagination falls back to
 * an empty list or null when its JSON key is absent.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding throws if the pagination key is missing, because that field has no default.
 */
@Serializable
data class JourneyPatterns(
    val pagination: Pagination,
    @SerialName("feed_publishers")
    val feedPublishers: List<FeedPublisher> = emptyList(),
    val disruptions: List<Disruption> = emptyList(),
    val error: Error? = null,
    val notes: List<Note> = emptyList(),
    val links: List<LinkSchema> = emptyList(),
    val context: Context? = null,
    @SerialName("journey_patterns")
    val journeyPatterns: List<JourneyPattern> = emptyList()
)
