/*
 * Serializable name and value string pair, each empty when decoded input omits it.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class Property(
    val name: String = "",
    val value: String = "")
{
    override fun toString() = "Property(name=$name, value=$value)"
}
