/*
 * Immutable holder for one ridesharing journey's offers, sections, duration and start and end
 * times; price and calorie default to null, and carbon defaults to -1f.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import org.joda.time.DateTime

data class RidesharingModel (
    val ridesharingOffers: List<RidesharingOfferModel>,
    val sections: List<SectionModel>,
    val travelDuration: Int,
    val startTime: DateTime,
    val endTime: DateTime,
    val price: PriceModel? = null,
    val calorie: String? = null,
    val carbon: Float = -1f
)
