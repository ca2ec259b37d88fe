/*
 * Holds a type and value pair of strings that are serializable and default to empty when absent.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class Code (
    val type: String="",
    val value: String=""
)
