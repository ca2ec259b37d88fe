/*
 * Holds a decoded line report, where "pt_objects" becomes an empty list and "line" becomes null
 * when either key is absent.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LineReport (
    @SerialName("pt_objects") val ptObjects: List<PtObject> = listOf(),
    val line: Line? = null
)
