/*
 * Kotlinx-serializable response holding places with feed publishers (read from "feed_publishers"),
 * disruptions, error, context and links; absent keys decode to empty lists or null.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Places(
    @SerialName("feed_publishers")
    val feedPublishers: List<FeedPublisher> = emptyList(),
    val disruptions: List<Disruption> = emptyList(),
    val error: Error? = null,
    val places: List<Place> = emptyList(),
    val context: Context? = null,
    val links: List<LinkSchema> = emptyList()
)
