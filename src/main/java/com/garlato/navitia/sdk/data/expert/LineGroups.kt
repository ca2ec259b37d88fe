/*
 * Holds a decoded line-groups response: a required pagination block plus lists and objects that
 * default to empty or null when absent.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only pagination has no default, so decoding fails when that key is missing.
 */
@Serializable
data class LineGroups(
    val pagination: Pagination,
    @SerialName("feed_publishers") val feedPublishers: List<FeedPublisher> = listOf(),
    val disruptions: List<Disruption> = listOf(),
    val error: Error? = null,
    val notes: List<Note> = listOf(),
    val links: List<LinkSchema> = listOf(),
    val context: Context? = null,
    @SerialName("line_groups") val lineGroups: List<LineGroup> = listOf()
)
