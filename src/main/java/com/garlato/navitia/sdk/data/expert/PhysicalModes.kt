/*
 * Models a paged physical-modes response decoded with kotlinx.serialization.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only pagination must be present in the JSON; every other absent field decodes to an empty list
 * or null, and SerialName maps the snake_case keys.
 */
@Serializable
data class PhysicalModes(
    val pagination: Pagination,
    @SerialName("feed_publishers")
    val feedPublishers: List<FeedPublisher> = emptyList(),
    val disruptions: List<Disruption> = emptyList(),
    val error: Error? = null,
    val notes: List<Note> = emptyList(),
    val links: List<LinkSchema> = emptyList(),
    val context: Context? = null,
    @SerialName("physical_modes")
    val physicalModes: List<PhysicalMode> = emptyList()
)
