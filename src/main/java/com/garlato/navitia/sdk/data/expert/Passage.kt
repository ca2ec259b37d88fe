package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One departure or arrival at a stop point.
 */
@Serializable
data class Passage(
    @SerialName("stop_date_time") val stopDateTime: StopDateTime? = null,
    @SerialName("display_informations") val displayInformations: PassageDisplayInformation? = null,
    @SerialName("stop_point") val stopPoint: StopPoint? = null,
    val route: Route? = null,
    val links: List<LinkSchema> = emptyList()
)
