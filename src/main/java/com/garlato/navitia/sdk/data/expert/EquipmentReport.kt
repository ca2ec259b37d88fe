/*
 * Serializable model holding an optional line and its stop area equipment entries.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when keys are absent: line becomes null and the equipment list
 * becomes empty.
 */
@Serializable
data class EquipmentReport (
    val line: Line? = null,

    @SerialName("stop_area_equipments")
    val stopAreaEquipments: List<StopAreaEquipments> = listOf(),
)
