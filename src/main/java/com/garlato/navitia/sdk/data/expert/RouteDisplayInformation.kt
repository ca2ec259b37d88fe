package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How a route is displayed; absent texts become empty strings.
 */
@Serializable
data class RouteDisplayInformation(
    val direction: String = "",
    val code: String = "",
    val network: String = "",
    val links: List<LinkSchema> = emptyList(),
    val color: String = "",
    val name: String = "",
    val label: String = "",
    val headsign: String = "",
    @SerialName("commercial_mode") val commercialMode: String = "",
    @SerialName("physical_mode") val physicalMode: String = "",
    @SerialName("text_color") val textColor: String = ""
)
