package com.garlato.navitia.sdk.ui.journey.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Bike colors of the configuration file; "non_cyclable" maps to nonCyclable.
 */
@Serializable
data class JourneyConfigSpecificColorsBikeJsonEntity(
    val primary: String = "",
    @SerialName("non_cyclable")
    val nonCyclable: String = ""
)
