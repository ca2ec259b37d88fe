/*
 * Describes a transfer step in guidance: its mode, type, arrival text, and an optional connecting
 * public transport mode, line and departures.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType

/**
 * Passes 3 to the GuidanceItemModel constructor and overrides its duration and polylineIndex; the
 * departures field is a var, so it can be replaced after creation.
 */
data class TransferGuidanceItemModel(
    val mode: SectionMode,
    val type: SectionType,
    val arrival: String,
    val publicTransportConnectionMode: SectionMode?,
    val publicTransportConnectionLine: LineModel?,
    var publicTransportConnectionDepartures: DeparturesModel?,
    override val duration: Int,
    override val polylineIndex: Int
) : GuidanceItemModel(3)
