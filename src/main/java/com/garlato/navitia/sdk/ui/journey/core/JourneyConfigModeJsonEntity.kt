/*
 * Describes a transport mode decoded from JSON by kotlinx.serialization; commercial may be absent,
 * but physical has no default, so decoding fails when that key is missing.
 */
package com.garlato.navitia.sdk.ui.journey.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class JourneyConfigModeJsonEntity(
    @SerialName("commercial")
    val commercial: JourneyConfigCommercialJsonEntity? = null,
    @SerialName("physical")
    val physical: JourneyConfigPhysicalJsonEntity
)
