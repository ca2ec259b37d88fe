/*
 * Holds a minimum, maximum and center latitude read from snake_case JSON keys; a missing key
 * decodes as -1f.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CellLatSchema(
    @SerialName("min_lat")
    val minLat: Float = -1f,
    @SerialName("max_lat")
    val maxLat: Float = -1f,
    @SerialName("center_lat")
    val centerLat: Float = -1f
)
