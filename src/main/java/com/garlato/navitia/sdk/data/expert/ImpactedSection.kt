/*
 * Serializable section between optional from/to transit objects, plus routes; missing keys decode
 * as null or empty.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class ImpactedSection(
    val from: PtObject? = null,
    val to: PtObject? = null,
    val routes: List<Route> = emptyList(),
)
