package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * LinkSchema is a structure for every link in the API result
 * Standard HAL structure
 */

@Serializable
data class LinkSchema(
    val id: String = "",
    val title: String = "",
    val rel: String = "",
    val templated: Boolean = false,
    val internal: Boolean = false,
    val type: String = "",
    val href: String = "",
    val value: String = "",
    val category: String = "",
    @SerialName("comment_type")
    val commentType: String = "")
