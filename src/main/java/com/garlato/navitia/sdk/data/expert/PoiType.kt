/*
 * Serializable pair of an id and a name, kotlinx.serialization style.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

/**
 * The defaults let decoding succeed when either field is absent.
 */
@Serializable
data class PoiType(
    val id: String = "",
    val name: String = "")
