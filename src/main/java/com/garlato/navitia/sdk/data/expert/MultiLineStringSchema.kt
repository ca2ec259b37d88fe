/*
 * Holds a geometry type string and coordinates nested as lines, then points, then float values,
 * all empty by default.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class MultiLineStringSchema(
    val type: String = "",
    val coordinates: List<List<List<Float>>> = emptyList()
)
