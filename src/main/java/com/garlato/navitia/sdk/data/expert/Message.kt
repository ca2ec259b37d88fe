/*
 * Holds message text and an optional channel; missing fields decode as empty text and null.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class Message(
    val text: String = "",
    val channel: Channel? = null
)
