/*
 * Describes a journey configuration's optional feature settings as read from JSON with
 * kotlinx.serialization: on/off flags, numeric limits, a list of disruption contributor names, and
 * four nested settings objects. Each snake_case JSON key maps to one camelCase property. Because
 * every property is nullable and defaults to null, a JSON key that is missing decodes to null
 * rather than raising an error.
 */
package com.garlato.navitia.sdk.ui.journey.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JourneyConfigSpecificFeaturesJsonEntity(
    @SerialName("bookmark_mode")
    val bookmarkMode: Boolean? = null,
    @SerialName("transport_networks")
    val transportNetworks: Boolean? = null,
    @SerialName("search_only")
    val searchOnly: Boolean? = null,
    @SerialName("stop_point_search_mode")
    val stopPointSearchMode: Boolean? = null,
    @SerialName("step_by_step_guidance")
    val stepByStepGuidance: Boolean? = null,
    @SerialName("price")
    val price: Boolean? = null,
    @SerialName("ridesharing_price")
    val ridesharingPrice: Boolean? = null,
    @SerialName("carbon")
    val carbon: Boolean? = null,
    @SerialName("calories")
    val calories: Boolean? = null,
    @SerialName("car_parking_highlight")
    val carParkingHighlight: Boolean? = null,
    @SerialName("max_history")
    val maxHistory: Int? = null,
    @SerialName("max_favorite_addresses")
    val maxFavoriteAddresses: Int? = null,
    @SerialName("max_favorite_pois")
    val maxFavoritePois: Int? = null,
    @SerialName("disruption_contributors")
    val disruptionContributors: List<String>? = null,
    @SerialName("buy_tickets")
    val buyTickets: JourneyConfigSpecificFeatureBuyTicketJsonEntity? = null,
    @SerialName("traffic")
    val trafficOptions: JourneyConfigSpecificFeatureJourneyOptionsJsonEntity? = null,
    @SerialName("vehicle_positions")
    val vehiclePositions: JourneyConfigSpecificFeatureVehiclePositionsJsonEntity? = null,
    @SerialName("next_departures")
    val nextDepartures: JourneyConfigSpecificFeatureNextDeparturesJsonEntity? = null
)
