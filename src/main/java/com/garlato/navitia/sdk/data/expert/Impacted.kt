/*
 * Models a JSON object tying a PtObject to its impacted stops, section and rail section, and
 * absent keys decode as null or an empty list.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Impacted(
    @SerialName("pt_object")
    val ptObject: PtObject? = null,
    @SerialName("impacted_stops")
    val impactedStops: List<ImpactedStop> = emptyList(),
    @SerialName("impacted_section")
    val impactedSection: ImpactedSection? = null,
    @SerialName("impacted_rail_section")
    val impactedRailSection: ImpactedSection? = null,
)
