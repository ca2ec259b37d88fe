/*
 * Serializable error record with an id and a message; any field missing from the input takes its
 * default.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class Error(
    val id: String = "",
    val message: String = ""
)
