/*
 * Serializable longitude and latitude pair kept as text; absent fields decode to empty strings.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class Coord (

	val lon : String = "",
	val lat : String = ""
)
