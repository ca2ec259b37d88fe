/*
 * Holds one vehicle's bearing, its coordinate as a Google Maps LatLng, its occupancy and its
 * speed, all required and immutable.
 */
package com.garlato.navitia.sdk.ui.journey.domain

import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.engine.toolbox.model.TransportOccupancy

data class VehicleDomain(
        val bearing: Int,
        val coord: LatLng,
        val occupancy: TransportOccupancy,
        val speed: Float
)
