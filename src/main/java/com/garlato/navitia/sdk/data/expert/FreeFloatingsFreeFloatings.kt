package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One free-floating vehicle near a place.
 */
@Serializable
data class FreeFloatingsFreeFloatings(
    val id: String = "",
    @SerialName("public_id") val publicId: String = "",
    @SerialName("provider_name") val providerName: String = "",
    val type: String = "",
    val propulsion: String = "",
    val battery: Int = -1,
    val deeplink: String = "",
    val distance: Float = -1f,
    val coord: Coord? = null
)
