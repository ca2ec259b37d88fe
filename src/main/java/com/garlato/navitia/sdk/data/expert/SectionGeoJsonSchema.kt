/*
 * Holds a section's GeoJSON-shaped geometry as a type, property entries and nested coordinate
 * lists.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

/**
 * Because every field has a default, input that omits any of them still decodes.
 */
@Serializable
data class SectionGeoJsonSchema(
    val type: String = "",
    val properties: List<SectionGeoJsonSchemaProperties> = emptyList(),
    val coordinates: List<List<Float>> = emptyList()
)
