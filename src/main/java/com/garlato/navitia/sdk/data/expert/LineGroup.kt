/*
 * Holds a decoded group of lines, its comments and an optional main line.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when keys are absent; the main_line key maps to mainLine.
 */
@Serializable
data class LineGroup(
        val id: String = "",
        val name: String = "",
        val comments: List<Comment> = listOf(),
        val lines: List<Line> = listOf(),
        @SerialName("main_line") val mainLine: Line? = null
)
