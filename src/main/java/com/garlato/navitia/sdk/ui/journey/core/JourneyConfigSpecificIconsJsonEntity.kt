/*
 * Holds the icon resource names of a journey config, mapped to snake_case JSON keys for
 * kotlinx.serialization.
 */
package com.garlato.navitia.sdk.ui.journey.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A key missing from the JSON leaves its field empty.
 */
@Serializable
data class JourneyConfigSpecificIconsJsonEntity(
  @SerialName("departure_res") val departureRes: String = "",
  @SerialName("arrival_res") val arrivalRes: String = "",
  @SerialName("indoor_parking") val indoorParkingRes: String = "",
  @SerialName("outdoor_parking") val outdoorParkingRes: String = "",
)
