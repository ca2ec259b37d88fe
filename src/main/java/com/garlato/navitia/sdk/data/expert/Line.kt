package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent colors stay empty; the mappers replace a blank color by black and a blank text color by white.
 */
@Serializable
data class Line(
    val id: String = "",
    val name: String = "",
    val code: String = "",
    val color: String = "",
    @SerialName("text_color") val textColor: String = "",
    @SerialName("commercial_mode") val commercialMode: CommercialMode? = null,
    @SerialName("physical_modes") val physicalModes: List<PhysicalMode> = emptyList(),
    val network: Network? = null,
    val routes: List<Route> = emptyList(),
    val links: List<LinkSchema> = emptyList(),
    val codes: List<Code> = emptyList(),
    val comments: List<Comment> = emptyList(),
    @SerialName("opening_time") val openingTime: String = "",
    @SerialName("closing_time") val closingTime: String = ""
)
