/*
 * Holds the title resource names of a journey config, mapped to snake_case JSON keys for
 * kotlinx.serialization.
 */
package com.garlato.navitia.sdk.ui.journey.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys default to empty strings.
 */
@Serializable
data class JourneyConfigSpecificTitlesJsonEntity(
  @SerialName("journeys_res") val journeysRes: String = "",
  @SerialName("ridesharing_res") val ridesharingRes: String = "",
  @SerialName("roadmap_res") val roadmapRes: String = "",
)
