/*
 * Holds one car step of journey guidance: section mode and type, arrival text, distance,
 * low-emission-zone flag, real-time car position and an optional public transport connection.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType
import com.garlato.navitia.sdk.ui.journey.core.util.SectionQualifier

/**
 * Both availabilities and the connection departures are var, so they can be replaced after
 * construction; duration and polylineIndex override GuidanceItemModel members.
 */
data class CarGuidanceItemModel(
    val mode: SectionMode,
    val type: SectionType,
    val arrival: String,
    var carAvailability: AvailabilityModel?,
    var carPRMAvailability: AvailabilityModel?,
    val carRealTimeCoord: LatLng?,
    val distance: Float,
    val hasLowEmissionZoneOnPath: Boolean,
    val publicTransportConnectionMode: SectionMode?,
    val publicTransportConnectionLine: LineModel?,
    var publicTransportConnectionDepartures: DeparturesModel?,
    val qualifier: SectionQualifier,
    override val duration: Int,
    override val polylineIndex: Int,
) : GuidanceItemModel(1)
