/*
 * Holds car park occupancy decoded with kotlinx.serialization: general, PRM, ridesharing and
 * electric-vehicle place counts, a state and an optional price.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A key missing from the input keeps its default, so -1 marks an absent count, unlike a reported
 * 0.
 */
@Serializable
data class CarPark(
    val availability: Boolean = false,
    val available: Int = -1,
    val occupied: Int = -1,
    @SerialName("available_PRM")
    val availablePRM: Int = -1,
    @SerialName("occupied_PRM")
    val occupiedPRM: Int = -1,
    @SerialName("total_places")
    val totalPlaces: Int = -1,
    @SerialName("available_ridesharing")
    val availableRidesharing: Int = -1,
    @SerialName("occupied_ridesharing")
    val occupiedRidesharing: Int = -1,
    @SerialName("available_electric_vehicle")
    val availableElectricVehicle: Int = -1,
    @SerialName("occupied_electric_vehicle")
    val occupiedElectricVehicle: Int = -1,
    val state: String = "",
    val price: CarParkPrice? = null
)
