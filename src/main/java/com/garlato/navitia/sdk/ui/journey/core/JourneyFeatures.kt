package com.garlato.navitia.sdk.ui.journey.core

import com.garlato.navitia.sdk.ui.journey.core.util.Constants

/**
 * The optional features of the journey screens; every one is off or unlimited by default, except
 * the ridesharing price and a history of 10 entries.
 */
data class JourneyFeatures(
    val bookmarkMode: Boolean = false,
    val carParkingHighlight: Boolean = false,
    val disruptionContributors: List<String> = emptyList(),
    val maxFavoriteAddresses: Int = -1,
    val maxFavoritePois: Int = -1,
    val maxHistory: Int = Constants.DEFAULT_MAX_HISTORY,
    val searchOnly: Boolean = false,
    val showCalories: Boolean = false,
    val showCarbon: Boolean = false,
    val showNextDepartures: Boolean = false,
    val showPrice: Boolean = false,
    val showRidesharingPrice: Boolean = true,
    val showTransportNetworks: Boolean = false,
    val stepByStepGuidance: Boolean = false,
    val stopPointSearch: Boolean = false,
    val nextDepartures: JourneyNextDepartures? = null,
    val trafficOptions: JourneyTrafficOptions? = null,
    val vehiclePositions: JourneyVehiclePositions? = null
)
