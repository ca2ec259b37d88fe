/*
 * Holds the longitude counterpart of CellLatSchema, with a missing key also decoding as -1f; JSON
 * matches fields by key, so their order differs harmlessly.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CellLonSchema(
    @SerialName("center_lon")
    val centerLon: Float = -1f,
    @SerialName("max_lon")
    val maxLon: Float = -1f,
    @SerialName("min_lon")
    val minLon: Float = -1f
)
