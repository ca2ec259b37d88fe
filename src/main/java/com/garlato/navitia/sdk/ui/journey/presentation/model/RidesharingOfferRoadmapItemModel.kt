package com.garlato.navitia.sdk.ui.journey.presentation.model

import org.joda.time.DateTime

/**
 * Model for a ridesharing offer on the roadmap.
 *
 * @param departureTime ridesharing offer departure date/time.
 * @param arrivalTime ridesharing offer arrival date/time.
 * @param network ridesharing operator.
 * @param imageUrl ridesharing driver image URL.
 * @param driverAlias ridesharing driver alias.
 * @param gender ridesharing driver gender.
 * @param rating ridesharing driver rating.
 * @param ratingCount ridesharing driver rating count.
 * @param departure ridesharing offer departure location name.
 * @param arrival ridesharing offer arrival location name.
 * @param ridesharingAvailability ridesharing offer availability.
 * @param price ridesharing offer price.
 * @param ridesharingHref ridesharing offer URL.
 */
data class RidesharingOfferRoadmapItemModel(
    val departureTime: DateTime,
    val arrivalTime: DateTime,
    val network: String,
    val imageUrl: String,
    val driverAlias: String,
    val gender: String,
    val rating: Float,
    val ratingCount: Int,
    val departure: String,
    val arrival: String,
    var ridesharingAvailability: AvailabilityModel,
    val price: PriceModel,
    val ridesharingHref: String
) : RoadmapItemModel(5)
