/*
 * Holds the length taken from a section's GeoJSON properties, defaulting to -1.0 when the JSON
 * omits it.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class SectionGeoJsonSchemaProperties(
        val length: Double = -1.0
)
