/*
 * Holds an address decoded by kotlinx.serialization, mapping snake_case JSON keys onto properties.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property has a default, so a missing JSON key still decodes without error.
 */
@Serializable
data class Address(
		val id: String = "",
		val name: String = "",
		@SerialName("house_number")
		val houseNumber: Int = -1,
		val coord: Coord? = null,
		val label: String = "",
		@SerialName("administrative_regions")
		val administrativeRegions: List<Admin> = listOf()
)
