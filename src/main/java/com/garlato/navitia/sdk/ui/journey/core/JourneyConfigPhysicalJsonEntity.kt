/*
 * Holds one physical-mode entry decoded from JSON; id is required, and a missing name_res leaves
 * nameRes empty.
 */
package com.garlato.navitia.sdk.ui.journey.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JourneyConfigPhysicalJsonEntity(
    val id: String,
    @SerialName("name_res") val nameRes: String = "",
)
