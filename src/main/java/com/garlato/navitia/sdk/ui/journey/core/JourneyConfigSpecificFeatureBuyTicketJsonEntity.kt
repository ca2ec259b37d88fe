/*
 * Decodes the JSON key title_res into titleRes; a missing key leaves it empty.
 */
package com.garlato.navitia.sdk.ui.journey.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JourneyConfigSpecificFeatureBuyTicketJsonEntity(
    @SerialName("title_res") val titleRes: String = ""
)
