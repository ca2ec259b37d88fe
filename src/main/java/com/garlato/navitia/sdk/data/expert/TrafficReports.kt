/*
 * Holds a traffic-report response: traffic reports with their disruptions, pagination, notes,
 * links and an optional error and context, decoded by kotlinx.serialization under snake_case keys.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only pagination must be present; any other missing key decodes to an empty list or null.
 */
@Serializable
data class TrafficReports (
    @SerialName("pagination")
    val pagination: Pagination,
    @SerialName("feed_publishers")
    val feedPublishers: List<FeedPublisher> = emptyList(),
    @SerialName("disruptions")
    val disruptions: List<Disruption> = emptyList(),
    @SerialName("traffic_reports")
    val trafficReports: List<TrafficReport> = emptyList(),
    @SerialName("error")
    val error: Error? = null,
    @SerialName("notes")
    val notes: List<Note> = emptyList(),
    @SerialName("links")
    val links: List<LinkSchema> = emptyList(),
    @SerialName("context")
    val context: Context? = null
)
