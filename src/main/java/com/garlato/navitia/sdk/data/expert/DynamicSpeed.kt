/*
 * Serializable record of a base speed, a traffic speed and a geojson offset.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DynamicSpeed (

    @SerialName("base_speed")
    val baseSpeed: Float = -1.0f,

    @SerialName("traffic_speed")
    val trafficSpeed: Float = -1.0f,

    @SerialName("geojson_offset")
    val geojsonOffset: Int = -1

)
