/*
 * Maps the JSON key "cell_lat" to a required CellLatSchema, so decoding fails if the key is
 * missing.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LineHeadersSchema(
    @SerialName("cell_lat") val cellLat: CellLatSchema
)
