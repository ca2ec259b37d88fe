/*
 * Serializable value-and-unit pair; when a field is absent from the input, decoding uses the
 * defaults -1 and empty string.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class CO2EmissionRate(val value: Float = -1f, val unit: String = "")
