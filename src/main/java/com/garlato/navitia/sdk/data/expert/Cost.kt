/*
 * Serializable value and currency pair kept as text; absent fields decode to empty strings.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class Cost (

	val value : String = "",
	val currency : String = ""
)
