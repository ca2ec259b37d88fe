package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Days is a bit string, one character per day from the beginning date.
 */
@Serializable
data class ValidityPattern(
    @SerialName("beginning_date") val beginningDate: String = "",
    val days: String = ""
)
