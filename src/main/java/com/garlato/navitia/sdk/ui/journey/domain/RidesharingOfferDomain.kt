/*
 * Holds one ridesharing offer as read-only values: seats, departure and arrival times, addresses,
 * driver details, price and rating.
 */
package com.garlato.navitia.sdk.ui.journey.domain

import org.joda.time.DateTime

/**
 * As a data class, equality and copy() cover all thirteen fields.
 */
data class RidesharingOfferDomain(
    val availableSeats: Int,
    val departureDateTime: DateTime,
    val arrivalDateTime: DateTime,
    val destinationAddress: String,
    val driverAlias: String,
    val gender: String,
    val href: String,
    val imageUrl: String,
    val network: String,
    val originAddress: String,
    val price: PriceDomain,
    val rating: Float,
    val ratingCount: Int
)
