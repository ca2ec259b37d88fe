/*
 * Carries one walking leg for guidance display: distance, section mode and type, its steps, the
 * arrival name and time, and an optional public transport connection.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType
import org.joda.time.DateTime

/**
 * Only publicTransportConnectionDepartures is a var, so departures can be set after construction;
 * duration and polylineIndex override GuidanceItemModel members.
 */
data class WalkingGuidanceItemModel(
    val distance: Float,
    val mode: SectionMode,
    val type: SectionType,
    val guidances: List<GuidanceStepModel>,
    val arrival : String,
    val arrivalTime : DateTime,
    val publicTransportConnectionMode: SectionMode?,
    val publicTransportConnectionLine: LineModel?,
    var publicTransportConnectionDepartures: DeparturesModel?,
    override val duration: Int,
    override val polylineIndex: Int
) : GuidanceItemModel(4) {
}
