/*
 * Holds the result of a journey search, with origin, destination, journeys, disruptions, links,
 * tickets and an error text; every field has a default, so an empty result needs no arguments.
 */
package com.garlato.navitia.sdk.ui.journey.domain

/**
 * Only the two flags are var, so they can be changed after the result is built, while the rest
 * stay fixed.
 */
data class JourneysResultDomain(
    val destination: String = "",
    val disruptions: List<DisruptionDomain> = listOf(),
    var hasDirectPathBikeResult: Boolean = false,
    var hasRealTimeRequested: Boolean = false,
    val id: String = "",
    val error: String = "",
    val journeys: List<JourneyDomain> = listOf(),
    val links: List<LinkDomain> = listOf(),
    val origin: String = "",
    val requestDateTime: String = "",
    val requestTimestamp: Long = -1,
    val tickets: List<TicketDomain> = listOf()
)
