/*
 * Decodes place, bike and total stand counts plus an optional status; when the JSON omits a field,
 * each count defaults to -1 and status to null.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Stands(
        @SerialName("available_places")
        val availablePlaces: Int = -1,
        @SerialName("available_bikes")
        val availableBikes: Int = -1,
        @SerialName("total_stands")
        val totalStands: Int = -1,
        val status: Status? = null
) {
    /**
     * Constants are matched by their SerialName strings, so by default an unlisted status value
     * makes decoding fail.
     */
    @Serializable
    enum class Status(val value: String) {
        @SerialName("unavailable")
        UNAVAILABLE("unavailable"),
        @SerialName("closed")
        CLOSED("closed"),
        @SerialName("open")
        OPEN("open")
    }
}
