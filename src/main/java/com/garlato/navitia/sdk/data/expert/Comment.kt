/*
 * Serializable text value paired with its type; fields absent from input decode as empty strings.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class Comment(
        val value: String = "",
        val type: String = "")
