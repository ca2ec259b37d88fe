package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A physical mode such as physical_mode:Bus.
 */
@Serializable
data class PhysicalMode(
    val id: String = "",
    val name: String = "",
    @SerialName("co2_emission_rate") val co2EmissionRate: CO2EmissionRate? = null
)
