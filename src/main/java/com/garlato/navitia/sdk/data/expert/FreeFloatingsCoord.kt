/*
 * Holds a latitude/longitude pair as text for kotlinx.serialization.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when lat or lon is missing.
 */
@Serializable
data class FreeFloatingsCoord(
    val lat: String = "",
    val lon: String = ""
)
