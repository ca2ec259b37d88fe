/*
 * Holds one pathway record decoded with kotlinx.serialization, mapping snake_case JSON keys onto
 * Kotlin properties, including a nested access point.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a key absent from the JSON decodes to -1 for each number, an
 * empty string, false, or null for accessPoint rather than failing.
 */
@Serializable
data class PathWay(
    val id: String = "",
    val name: String = "",
    @SerialName("access_point")
    val accessPoint: AccessPoint? = null,
    @SerialName("is_entrance")
    val isEntrance: Boolean = false,
    @SerialName("is_exit")
    val isExit: Boolean = false,
    val length: Int = -1,
    @SerialName("traversal_time")
    val traversalTime: Int = -1,
    @SerialName("pathway_mode")
    val pathwayMode: Int = -1,
    @SerialName("stair_count")
    val stairCount: Int = -1,
    @SerialName("max_slope")
    val maxSlope: Int = -1,
    @SerialName("min_width")
    val minWidth: Int = -1,
    @SerialName("signposted_as")
    val signpostedAs: String = "",
    @SerialName("reversed_signposted_as")
    val reversedSignpostedAs: String = "",
)
