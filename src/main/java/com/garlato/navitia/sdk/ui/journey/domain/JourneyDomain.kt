/*
 * Describes one journey as one value: start and end times, sections, walking, bike and car
 * figures, carbon, price, tickets, ridesharing offers and disruptions.
 */
package com.garlato.navitia.sdk.ui.journey.domain

import org.joda.time.DateTime

/**
 * Disruptions, isFromPrice, tickets and unbookableTickets are var with empty or false defaults, so
 * they may be omitted and set later; equals and hashCode include them, so reassigning one changes
 * equality and hash codes.
 */
data class JourneyDomain(
        val bikeDuration: Int,
        val bikeDistance: Int,
        val carbon: Float,
        val carDistance: Int,
        var disruptions: List<DisruptionDomain> = emptyList(),
        val endTime: DateTime,
        val firstLine: String,
        val firstRoute: String,
        val fromStopArea: StopDomain,
        val hasLowEmissionZoneOnPath: Boolean = false,
        val id: String,
        var isFromPrice: Boolean = false,
        val isBikeSpecific: Boolean,
        val isRidesharing: Boolean,
        val offers: List<RidesharingOfferDomain>,
        val price: PriceDomain,
        val sections: List<SectionDomain>,
        val startTime: DateTime,
        val tags: List<String>,
        var tickets: List<TicketDomain> = emptyList(),
        val travelDuration: Int,
        val travelId: String,
        var unbookableTickets: List<TicketDomain> = emptyList(),
        val walkingDistance: Int,
        val walkingDuration: Int
)
