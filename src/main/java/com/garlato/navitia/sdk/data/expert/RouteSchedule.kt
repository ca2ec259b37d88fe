/*
 * Holds one route schedule decoded with kotlinx.serialization, mapping snake_case JSON keys onto
 * these properties.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so missing keys decode as empty text, an empty list or null.
 */
@Serializable
data class RouteSchedule(
    @SerialName("additional_informations") val additionalInformations: String = "",
    val table: Table? = null,
    @SerialName("display_informations") val displayInformations: RouteDisplayInformation? = null,
    val geojson: MultiLineStringSchema? = null,
    val links: List<LinkSchema> = listOf()
) {
}
