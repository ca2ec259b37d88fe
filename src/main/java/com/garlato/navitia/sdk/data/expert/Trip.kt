/*
 * Serializable trip record holding an id and a name.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

/**
 * Empty-string defaults make both fields optional when decoding.
 */
@Serializable
data class Trip(
    val id: String = "",
    val name: String = ""
)
