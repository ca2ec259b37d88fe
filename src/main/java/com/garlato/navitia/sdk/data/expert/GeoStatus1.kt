/*
 * Serializable wrapper holding a required geo_status object and an optional context.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * context defaults to null, so input without that key still deserializes.
 */
@Serializable
data class GeoStatus1(
    @SerialName("geo_status")
    val geoStatus: GeoStatus,
    val context: Context? = null
)
