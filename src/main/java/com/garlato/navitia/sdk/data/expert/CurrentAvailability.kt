/*
 * Models an availability record for kotlinx.serialization, where every field has a default, so
 * JSON that leaves any key out still decodes.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CurrentAvailability(
    val status: Status? = null,
    val periods: List<Period> = emptyList(),
    @SerialName("updated_at") val updatedAt: String = "",
    val cause: Cause? = null,
    val effect: Effect? = null,
) {
    @Serializable
    enum class Status(val value: String) {
        /**
         * Each SerialName sets the JSON text for its constant, and value repeats that same text
         * for use outside serialization.
         */
        @SerialName("unknown")
        UNKNOWN("unknown"),

        @SerialName("available")
        AVAILABLE("available"),

        @SerialName("unavailable")
        UNAVAILABLE("unavailable"),
    }
}
