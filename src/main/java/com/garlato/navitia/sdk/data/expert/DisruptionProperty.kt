/*
 * Serializable key, type and value strings, each with a default, so absent fields still decode.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class DisruptionProperty(
    val key: String = "",
    val type: String = "",
    val value: String = ""
)
