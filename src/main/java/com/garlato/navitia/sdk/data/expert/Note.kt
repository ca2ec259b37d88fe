/*
 * Holds one note decoded by kotlinx.serialization; every field has a default, so JSON lacking any
 * key still decodes.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Note(
    val id: String = "",
    val type: String = "",
    val value: String = "",
    val category: Category? = null,
    @SerialName("comment_type")
    val commentType: String = ""
) {
    @Serializable
    enum class Category(val value: String) {
        /**
         * SerialName sets each constant's JSON text; value repeats it for code.
         */
        @SerialName("comment")
        COMMENT("comment"),

        @SerialName("terminus")
        TERMINUS("terminus")
    }
}
