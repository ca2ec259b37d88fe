package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A point of interest; stands and car park are present only for bike-sharing stations and car parks.
 */
@Serializable
data class Poi(
    val id: String = "",
    val name: String = "",
    val label: String = "",
    val coord: Coord? = null,
    val address: Address? = null,
    val properties: Map<String, String> = emptyMap(),
    val stands: Stands? = null,
    @SerialName("car_park") val carPark: CarPark? = null,
    @SerialName("poi_type") val poiType: PoiType? = null,
    @SerialName("administrative_regions") val administrativeRegions: List<Admin> = emptyList()
)
