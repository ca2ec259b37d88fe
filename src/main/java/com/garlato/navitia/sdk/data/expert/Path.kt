/*
 * Holds one path entry decoded with kotlinx.serialization, mapping the snake_case JSON keys onto
 * camelCase properties.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a missing JSON key decodes to -1, an empty string or a null
 * coordinate instead of failing.
 */
@Serializable
data class Path(
    val length: Int = -1,
    val name: String = "",
    val duration: Int = -1,
    val direction: Int = -1,
    val id: Int = -1,
    val instruction: String = "",
    @SerialName("instruction_start_coordinate")
    val instructionStartCoordinate: Coord? = null,
    @SerialName("via_uri")
    val viaUri: String = ""
)
