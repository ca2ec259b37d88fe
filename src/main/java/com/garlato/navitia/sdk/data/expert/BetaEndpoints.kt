/*
 * Serializable id-and-message pair; when either field is absent from the input, decoding uses the
 * empty-string default.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class BetaEndpoints(val id: String = "", val message: String = "")
