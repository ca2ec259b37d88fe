package com.garlato.navitia.sdk.ui.journey.domain

import com.garlato.navitia.sdk.ui.journey.core.util.PoiStatus

/**
 * Represents a POI.
 *
 * @property coord          Place coord  latitude/longitude
 * @property name           POI name
 * @property properties     Response additional info
 * @property carPark        Multimodal object linked to POI
 * @property status         Status of the POI
 *
 *
 */
data class PoiDomain(
    val availableBikes: Int,
    val availableBikePlaces: Int,
    val availableCarPlaces: Int,
    val availableCarPRMPlaces: Int,
    val carPark: CarParkDomain,
    val coord: CoordDomain,
    val name: String,
    val properties: Map<String, String>,
    val status: PoiStatus,
    val totalBikeStands: Int,
    val totalCarPlaces: Int,
)
