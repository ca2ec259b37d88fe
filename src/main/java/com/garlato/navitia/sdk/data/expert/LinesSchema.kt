/*
 * Serializable model pairing a "cell_lon" object with a list of integer durations.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails without "cell_lon"; a missing "duration" becomes an empty list.
 */
@Serializable
data class LinesSchema(
    @SerialName("cell_lon") val cellLon: CellLonSchema,
    val duration: List<Int> = emptyList(),
)
