/*
 * Holds a serializable fare result; defaults apply when decoded input omits links, found or total.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class Fare(
	val links: List<LinkSchema> = emptyList(),
	val found: Boolean = false,
	val total: Cost? = null
)
