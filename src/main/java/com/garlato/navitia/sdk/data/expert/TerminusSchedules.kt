/*
 * Describes the shape of a terminus-schedules response so kotlinx.serialization can decode it,
 * mapping snake_case JSON keys to camelCase properties.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only pagination must be present when decoding; every other property falls back to an empty list
 * or null when its key is missing.
 */
@Serializable
data class TerminusSchedules (
    val pagination: Pagination,

    @SerialName(value = "feed_publishers")
    val feedPublishers: List<FeedPublisher> = emptyList(),

    val disruptions: List<Disruption> = emptyList(),

    @SerialName(value = "terminus_schedules")
    val terminusSchedules: List<TerminusSchedule> = emptyList(),

    val error: Error? = null,

    val notes: List<Note> = emptyList(),

    val links: List<LinkSchema> = emptyList(),

    val context: Context? = null,

    val exceptions: List<Exception> = emptyList()
)
