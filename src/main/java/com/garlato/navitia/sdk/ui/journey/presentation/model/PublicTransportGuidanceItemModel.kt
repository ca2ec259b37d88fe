/*
 * Holds one public transport step of a journey: its line, stops, departure time, coordinates and
 * an optional connection, with a few properties left reassignable after construction.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import org.joda.time.DateTime

/**
 * As a data class, equals and hashCode include the var properties, so reassigning waiting,
 * departureTime, areStationsVisible or the connection departures changes how instances compare.
 */
data class PublicTransportGuidanceItemModel(
    val mode: SectionMode,
    val direction: String,
    val line: LineModel,
    val fromStopAreaId: String,
    val routeId: String,
    val firstCoords: LatLng,
    var waiting: Int,
    var departureTime: DateTime,
    val departure: String,
    val arrival: String,
    var areStationsVisible: Boolean,
    val inBetweenStations: List<String>,
    val publicTransportConnectionMode: SectionMode?,
    val publicTransportConnectionLine: LineModel?,
    var publicTransportConnectionDepartures: DeparturesModel?,
    override val duration: Int,
    override val polylineIndex: Int
) : GuidanceItemModel(2)
