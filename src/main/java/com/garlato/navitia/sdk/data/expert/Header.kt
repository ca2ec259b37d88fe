package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One column header of a route schedule table: a vehicle journey.
 */
@Serializable
data class Header(
    @SerialName("additional_informations") val additionalInformations: List<String> = emptyList(),
    @SerialName("display_informations") val displayInformations: VJDisplayInformation? = null,
    val links: List<LinkSchema> = emptyList()
)
