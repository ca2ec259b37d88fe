/*
 * Decodes street details with kotlinx.serialization, mapping snake_case JSON keys; absent keys
 * fall back to -1 or empty-string defaults.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StreetInformation(
    @SerialName("geojson_offset") val geojsonOffset: Int = -1,
    @SerialName("cycle_path_type") val cyclePathType: String = "",
    val length: Float = -1f
)
