package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a stop point decodes even when the payload omits any key.
 */
@Serializable
data class StopPoint(
    val id: String = "",
    val name: String = "",
    val label: String = "",
    val coord: Coord? = null,
    val links: List<LinkSchema> = emptyList(),
    val codes: List<Code> = emptyList(),
    val comments: List<Comment> = emptyList(),
    val lines: List<Line> = emptyList(),
    @SerialName("commercial_modes") val commercialModes: List<CommercialMode> = emptyList(),
    @SerialName("physical_modes") val physicalModes: List<PhysicalMode> = emptyList(),
    @SerialName("administrative_regions") val administrativeRegions: List<Admin> = emptyList(),
    @SerialName("stop_area") val stopArea: StopArea? = null,
    val address: Address? = null
)
