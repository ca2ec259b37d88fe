/*
 * Holds one dataset record decoded by kotlinx.serialization, mapping snake_case keys onto
 * properties; every field has a default, so missing keys still decode.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Validation dates stay as unparsed strings, and contributor stays null when absent.
 */
@Serializable
data class Dataset(
    val id: String = "",
    val description: String = "",
    @SerialName("start_validation_date") val startValidationDate: String = "",
    @SerialName("end_validation_date") val endValidationDate: String = "",
    val system: String = "",
    @SerialName("realtime_level") val realtimeLevel: String = "",
    val contributor: Contributor? = null
)
