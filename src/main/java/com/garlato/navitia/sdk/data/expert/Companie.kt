/*
 * Serializable record of an id, name and codes; defaults let missing fields still decode.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class Companie(
    val id: String = "",
    val name: String = "",
    val codes: List<Code> = emptyList()
)
