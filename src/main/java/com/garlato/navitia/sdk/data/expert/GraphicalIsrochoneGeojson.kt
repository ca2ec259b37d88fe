/*
 * Holds four-level nested float coordinates; kotlinx.serialization fills an empty list when the
 * field is absent.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class GraphicalIsrochoneGeojson(
    val coordinates: List<List<List<List<Float>>>> = emptyList()
)
