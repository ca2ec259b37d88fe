/*
 * Holds a serializable fare zone whose name defaults to empty when absent.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class FareZone(
	val name: String = ""
)
