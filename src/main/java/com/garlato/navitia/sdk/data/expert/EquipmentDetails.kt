package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One equipment of a stop area, such as an elevator, with its current availability.
 */
@Serializable
data class EquipmentDetails(
    val id: String = "",
    val name: String = "",
    @SerialName("embedded_type") val embeddedType: String = "",
    @SerialName("current_availability") val currentAvailability: CurrentAvailability? = null
)
