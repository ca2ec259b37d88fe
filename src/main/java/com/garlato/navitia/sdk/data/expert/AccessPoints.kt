/*
 * Holds one page of access points decoded with kotlinx.serialization, together with its pagination
 * and related response metadata.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only pagination must be present in the JSON, since every other field has a default: missing
 * lists become empty and a missing error or context becomes null.
 */
@Serializable
data class AccessPoints(
    val pagination: Pagination,
    @SerialName("feed_publishers") val feedPublishers: List<FeedPublisher> = listOf(),
    val disruptions: List<Disruption> = listOf(),
    @SerialName("access_points") val accessPoints: List<AccessPoint> = listOf(),
    val warnings: List<BetaEndpoints> = listOf(),
    val error: Error? = null,
    val notes: List<Note> = listOf(),
    val links: List<LinkSchema> = listOf(),
    val context: Context? = null
)
