/*
 * Holds per-severity disruption color strings deserialized from journey config JSON.
 */
package com.garlato.navitia.sdk.ui.journey.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys default to String.Empty.
 */
@Serializable
data class JourneyConfigDisruptionColorsJsonEntity(
    val blocking: String = String.Empty,
    val information: String = String.Empty,
    @SerialName("non_blocking") val nonBlocking: String = String.Empty
)
