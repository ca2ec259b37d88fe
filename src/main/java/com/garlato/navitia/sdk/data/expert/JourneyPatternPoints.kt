/*
 * Kotlinx serialization model for a paginated response listing journey pattern points, with
 * publisher, disruption, note, link, context and error data alongside.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only pagination is required; other absent keys decode to empty lists or null, while snake_case
 * keys map through SerialName.
 */
@Serializable
data class JourneyPatternPoints(
    val pagination: Pagination,
    @SerialName("feed_publishers") val feedPublishers: List<FeedPublisher> = emptyList(),
    val disruptions: List<Disruption> = emptyList(),
    val error: Error? = null,
    val notes: List<Note> = emptyList(),
    val links: List<LinkSchema> = emptyList(),
    val context: Context? = null,
    @SerialName("journey_pattern_points") val journeyPatternPoints: List<JourneyPatternPoint> = emptyList()
)
