/*
 * Carries a single cause label; a missing label key decodes as empty.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class Cause(
    val label: String = ""
)
