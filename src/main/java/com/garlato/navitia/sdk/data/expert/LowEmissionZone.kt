/*
 * Holds the on_path flag read from JSON, which is false when the field is missing.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LowEmissionZone(
    @SerialName("on_path")
    val onPath: Boolean = false
)
