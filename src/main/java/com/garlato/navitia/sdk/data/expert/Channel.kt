/*
 * Holds a channel record decoded with kotlinx.serialization, mapping the content_type key to
 * contentType. Every field has a default, so a missing key decodes to an empty string or list, and
 * types may also be null.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Channel (

    @SerialName("content_type")
    val contentType: String="",
    val id: String="",
    val name: String="",
    val types: List<Types>? = listOf()
) {

    /**
     * Each constant's value repeats its SerialName text, so code can read the wire string without
     * a serializer.
     */
    @Serializable
    enum class Types(val value: String) {
        @SerialName("web")
        WEB("web"),
        @SerialName("sms")
        SMS("sms"),
        @SerialName("email")
        EMAIL("email"),
        @SerialName("mobile")
        MOBILE("mobile"),
        @SerialName("notification")
        NOTIFICATION("notification"),
        @SerialName("twitter")
        TWITTER("twitter"),
        @SerialName("facebook")
        FACEBOOK("facebook"),
        @SerialName("unknown_type")
        UNKNOWN_TYPE("unknown_type"),
        @SerialName("title")
        TITLE("title"),
        @SerialName("beacon")
        BEACON("beacon");
    }
}
