/*
 * Holds one route decoded by kotlinx.serialization, with SerialName mapping snake_case JSON keys
 * onto camelCase properties; every property has a default, so a missing key decodes to an empty
 * string, an empty list or null.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Route(
    val id: String = "",
    val name: String = "",
    @SerialName("direction_type")
    val directionType: String = "",
    val links: List<LinkSchema> = emptyList(),
    @SerialName("is_frequence")
    val isFrequence: IsFrequence? = null,
    @SerialName("physical_modes")
    val physicalModes: List<PhysicalMode> = emptyList(),
    val comments: List<Comment> = emptyList(),
    val codes: List<Code> = emptyList(),
    val direction: Place? = null,
    val geojson: MultiLineStringSchema? = null,
    val line: Line? = null,
    @SerialName("stop_points")
    val stopPoints: List<StopPoint> = emptyList()
) {
    @Serializable
    enum class IsFrequence(val value: String) {
        /**
         * The only constant is "False", so no other is_frequence string maps onto a value here.
         */
        @SerialName("False")
        FALSE("False");
    }
}
