package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

/**
 * An amount: a value and its unit
 */
@Serializable
data class Amount(
    val value: Float = -1f,
    val unit: String = ""
)
