/*
 * Converts journey and ridesharing-offer domain objects into presentation models.
 * toRidesharingModel passes the offer list to toRidesharingOfferModels, which applies
 * toRidesharingOfferModel to each offer. Sections and price go to their own mappers. The other
 * fields pass through unchanged, apart from the derived calorie text.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import com.garlato.navitia.sdk.ui.journey.core.util.Constants
import com.garlato.navitia.sdk.ui.journey.domain.JourneyDomain
import com.garlato.navitia.sdk.ui.journey.domain.RidesharingOfferDomain
import kotlin.math.roundToInt

internal fun JourneyDomain.toRidesharingModel(): RidesharingModel {
    // calorie weights the two durations, rounds to the nearest integer and stores
    // it as text. For example, walking 1000 and bike 1000 give 71.63 + 114.43 = 186.05, so "186".
    return RidesharingModel(
        ridesharingOffers = offers.toRidesharingOfferModels(),
        sections = sections.toSectionModels(),
        travelDuration = travelDuration,
        startTime = startTime,
        endTime = endTime,
        price = price.toPriceModel(),
        calorie = (walkingDuration * Constants.CALORIES_PER_SECONDS_WALK + bikeDuration * Constants.CALORIES_PER_SECONDS_BIKE).roundToInt().toString(),
        carbon = carbon
    )
}

/**
 * Maps field for field. Only price goes through a conversion, and the departure and arrival
 * date-times are renamed to departureTime and arrivalTime.
 */
fun RidesharingOfferDomain.toRidesharingOfferModel(): RidesharingOfferModel {
    return RidesharingOfferModel(
        href = href,
        network = network,
        departureTime = departureDateTime,
        arrivalTime = arrivalDateTime,
        imageUrl = imageUrl,
        driverAlias = driverAlias,
        gender = gender,
        rating = rating,
        ratingCount = ratingCount,
        availableSeats = availableSeats,
        price = price.toPriceModel() as PriceModel,
        originAddress = originAddress,
        destinationAddress = destinationAddress
    )

}

fun List<RidesharingOfferDomain>.toRidesharingOfferModels(): List<RidesharingOfferModel> {
    // Keeps the offers in their order and yields an empty list for an empty input.
    return map {
        it.toRidesharingOfferModel()
    }

}
