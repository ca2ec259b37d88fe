package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Paginated response holding a list of stop areas.
 */
@Serializable
data class StopAreas(
    val pagination: Pagination,

    @SerialName("feed_publishers")
    val feedPublishers: List<FeedPublisher> = listOf(),

    val disruptions: List<Disruption> = listOf(),

    val error: Error? = null,

    val notes: List<Note> = listOf(),

    val links: List<LinkSchema> = listOf(),

    val context: Context? = null,

    @SerialName("stop_areas")
    val stopAreas: List<StopArea> = listOf()
)
