/*
 * Models a disruptions response decoded with kotlinx.serialization; only pagination must be
 * present, absent lists become empty and absent error or context become null.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key feed_publishers is read into feedPublishers; the other keys match the property
 * names.
 */
@Serializable
data class Disruptions(
    val pagination: Pagination,
    @SerialName("feed_publishers") val feedPublishers: List<FeedPublisher> = emptyList(),
    val disruptions: List<Disruption> = emptyList(),
    val error: Error? = null,
    val notes: List<Note> = emptyList(),
    val links: List<LinkSchema> = emptyList(),
    val context: Context? = null
)
