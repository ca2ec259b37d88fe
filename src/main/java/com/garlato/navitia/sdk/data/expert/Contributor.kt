/*
 * Holds a contributor's id, name, website and license as one serializable value.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

/**
 * Every field defaults to an empty string, so decoding accepts inputs that omit any key.
 */
@Serializable
data class Contributor(
    val id: String = "",
    val name: String = "",
    val website: String = "",
    val license: String = ""
)
