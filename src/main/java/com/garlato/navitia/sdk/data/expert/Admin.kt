package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An administrative region; level 4 is read as the OSM region of a place.
 */
@Serializable
data class Admin(
    val id: String = "",
    val name: String = "",
    val label: String = "",
    val level: Int = -1,
    @SerialName("zip_code") val zipCode: String = "",
    val insee: String = "",
    val coord: Coord? = null
)
