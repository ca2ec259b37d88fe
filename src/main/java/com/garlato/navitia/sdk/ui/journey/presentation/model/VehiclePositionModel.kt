/*
 * Pairs a line with one vehicle's map coordinate, bearing, speed and occupancy, as plain data with
 * no behaviour.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.engine.toolbox.model.TransportOccupancy

data class VehiclePositionModel(
    val line: LineModel,
    val bearing: Int,
    val coord: LatLng,
    val occupancy: TransportOccupancy,
    val speed: Float
)
