/*
 * Holds one decoded response listing contributors, together with its pagination and optional feed
 * publishers, disruptions, notes, links, context and error.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only pagination lacks a default, so kotlinx.serialization requires that key, while absent lists
 * decode as empty and absent error or context as null.
 */
@Serializable
data class Contributors(
    @SerialName("pagination")
    val pagination: Pagination,
    @SerialName("feed_publishers")
    val feedPublishers: List<FeedPublisher> = emptyList(),
    @SerialName("disruptions")
    val disruptions: List<Disruption> = emptyList(),
    @SerialName("error")
    val error: Error? = null,
    @SerialName("notes")
    val notes: List<Note> = emptyList(),
    @SerialName("links")
    val links: List<LinkSchema> = emptyList(),
    @SerialName("context")
    val context: Context? = null,
    @SerialName("contributors")
    val contributors: List<Contributor> = emptyList()
)
