/*
 * Serializable elevation value with its distance from start and geojson offset.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Elevation (

    @SerialName("distance_from_start")
    val distanceFromStart: Int = -1,

    val elevation: Int = -1,

    @SerialName("geojson_offset")
    val geojsonOffset: Int = -1

)
