/*
 * Models a journeys response as one serializable value, holding the journeys plus their
 * publishers, links, tickets, disruptions, terminus stops, notes, exceptions, context and an
 * optional error.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each key as optional and fills
 * absent lists with empty ones and absent objects with null; feedPublishers is read from
 * feed_publishers.
 */
@Serializable
data class Journeys(
    @SerialName("feed_publishers")
    val feedPublishers: List<FeedPublisher> = emptyList(),

    val links: List<LinkSchema> = emptyList(),
    val tickets: List<Ticket> = emptyList(),
    val disruptions: List<Disruption> = emptyList(),
    val terminus: List<StopArea> = emptyList(),
    val error: Error? = null,
    val journeys: List<Journey> = emptyList(),

    val context: Context? = null,
    val notes: List<Note> = emptyList(),
    val exceptions: List<Exception> = emptyList()
)
