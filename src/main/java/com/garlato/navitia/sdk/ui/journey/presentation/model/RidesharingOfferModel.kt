/*
 * Immutable holder for one ridesharing offer's times, driver, rating, seats, price and addresses;
 * all fields are non-null with no defaults, so callers supply every value.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import org.joda.time.DateTime

data class RidesharingOfferModel(
    val href: String,
    val network: String,
    val departureTime: DateTime,
    val arrivalTime: DateTime,
    val imageUrl: String,
    val driverAlias: String,
    val gender: String,
    val rating: Float,
    val ratingCount: Int,
    val availableSeats: Int,
    val price: PriceModel,
    val originAddress: String,
    val destinationAddress: String
)
