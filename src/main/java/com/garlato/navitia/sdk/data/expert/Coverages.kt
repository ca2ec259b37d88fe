/*
 * Serializable holder of regions, links and context; absent fields decode as empty lists or null.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class Coverages(
    val regions: List<Coverage> = listOf(),
    val links: List<LinkSchema> = listOf(),
    val context: Context? = null
)
