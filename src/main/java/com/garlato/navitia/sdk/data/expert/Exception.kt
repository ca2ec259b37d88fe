/*
 * Serializable record of an id, a type and a date, all kept as plain strings with defaults.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class Exception(
    val id: String = "",
    val type: String = "",
    val date: String = ""
)
