/*
 * Holds one journey's roadmap as an immutable value: departure and arrival as Joda DateTime,
 * origin and destination as names plus map coordinates, and duration, distance and carbon figures
 * per mode.
 */
package com.garlato.navitia.sdk.ui.journey.domain

import com.google.android.gms.maps.model.LatLng
import org.joda.time.DateTime

/**
 * As a data class, equality and copy cover every field; offer is the only nullable one, so a
 * roadmap may lack a ridesharing offer.
 */
data class RoadmapDomain(
    val arrivalTime: DateTime,
    val bikeDuration: Int,
    val bikeDistance: Int,
    val carCarbon: Float,
    val carDistance: Int,
    val departureTime: DateTime,
    val destination: String,
    val destinationCoords: LatLng,
    val disruptions: List<DisruptionDomain>,
    val journeyCarbon: Float,
    val notes: List<NoteDomain>,
    val offer: RidesharingOfferDomain?,
    val origin: String,
    val originCoords: LatLng,
    val price: PriceDomain,
    val sections: List<SectionDomain>,
    val tags: List<String>,
    val tickets: List<TicketDomain>,
    val travelDuration: Int,
    val walkingDuration: Int,
    val walkingDistance: Int
)
