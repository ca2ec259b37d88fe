/*
 * Holds a decoded stop schedules response, gathering feed publishers, disruptions, schedules,
 * notes, links and exceptions beside the required pagination.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys decode to empty lists or null, so only a missing pagination key makes decoding
 * fail.
 */
@Serializable
data class StopSchedules(
    val pagination: Pagination,
    @SerialName("feed_publishers") val feedPublishers: List<FeedPublisher> = listOf(),
    val disruptions: List<Disruption> = listOf(),
    @SerialName("stop_schedules") val stopSchedules: List<StopSchedule> = listOf(),
    val error: com.garlato.navitia.sdk.data.expert.Error? = null,
    val notes: List<Note> = listOf(),
    val links: List<LinkSchema> = listOf(),
    val context: Context? = null,
    val exceptions: List<Exception> = listOf()
)
