/*
 * Pairs an optional stop area with its equipment details, read from snake_case JSON keys.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If either key is missing, decoding yields a null stop area or an empty list.
 */
@Serializable
data class StopAreaEquipments(
    @SerialName("stop_area")
    val stopArea: StopArea? = null,
    @SerialName("equipment_details")
    val equipmentDetails: List<EquipmentDetails> = emptyList()
)
