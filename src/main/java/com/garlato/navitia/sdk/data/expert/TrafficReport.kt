/*
 * Holds one traffic report decoded with kotlinx.serialization: an optional network plus lists of
 * lines, stop areas and vehicle journeys.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so JSON without a key still decodes, leaving network null and each
 * missing list empty.
 */
@Serializable
data class TrafficReport(
    @SerialName("network")
    val network: Network? = null,
    @SerialName("lines")
    val lines: List<Line> = emptyList(),
    @SerialName("stop_areas")
    val stopAreas: List<StopArea> = emptyList(),
    @SerialName("vehicle_journeys")
    val vehicleJourneys: List<VehicleJourney> = emptyList(),
)
