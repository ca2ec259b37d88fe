/*
 * Serializable code and value pair; fields missing from input decode as empty strings.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class CoverageError(
    val code: String = "",
    val value: String = ""
)
