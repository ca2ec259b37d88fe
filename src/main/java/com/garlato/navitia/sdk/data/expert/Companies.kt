/*
 * Holds one decoded response page: companies plus pagination, feed publishers, disruptions, notes,
 * links, context and an optional error.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to empty lists or null, but pagination has no default, so decoding fails
 * without it.
 */
@Serializable
data class Companies(
    val pagination: Pagination,
    @SerialName("feed_publishers") val feedPublishers: List<FeedPublisher> = emptyList(),
    val disruptions: List<Disruption> = emptyList(),
    val error: Error? = null,
    val notes: List<Note> = emptyList(),
    val links: List<LinkSchema> = emptyList(),
    val context: Context? = null,
    val companies: List<Companie> = emptyList(),
)
