/*
 * Bundles a journey with its context, disruptions, notes and tickets so the set is stored and read
 * as one JSON object.
 */
package com.garlato.navitia.sdk.ui.journey.data.cache

import com.garlato.navitia.sdk.data.expert.Context
import com.garlato.navitia.sdk.data.expert.Disruption
import com.garlato.navitia.sdk.data.expert.Journey
import com.garlato.navitia.sdk.data.expert.Note
import com.garlato.navitia.sdk.data.expert.Ticket
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class IdentifiableJourney(
    val id: String,
    @SerialName("travel_id") val travelId: String,
    val journey: Journey,
    val context: Context?,
    val disruptions: List<Disruption>,
    val notes: List<Note>,
    val tickets: List<Ticket>
)
