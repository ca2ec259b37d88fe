/*
 * Models a JSON object with two lists, line_headers and lines, and each list decodes as empty when
 * its key is absent.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HeatMatrixSchema(
    @SerialName("line_headers")
    val lineHeaders: List<LineHeadersSchema> = emptyList(),
    @SerialName("lines")
    val lines: List<LinesSchema> = emptyList(),
)
