/*
 * Holds one public-transport leg of a journey roadmap for display: mode and section type, line,
 * direction, network, stops and times, waiting and travel durations, disruptions, on-demand
 * reservation texts and intermediate stations, plus the first coordinate and polyline index for
 * the map.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import android.text.SpannableStringBuilder
import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType
import org.joda.time.DateTime

/**
 * Only the three visibility flags are var. Data class equality covers them, so toggling one
 * changes equals and hashCode.
 */
data class PublicTransportRoadmapItemModel(
    val mode: SectionMode,
    val type: SectionType,
    val line: LineModel,
    val hasAirConditioned: Boolean,
    val fromStopAreaId: String,
    val routeId: String,

    val direction: String,
    val network: String,
    val firstCoords: LatLng,
    val disruptionLevel: Int,
    val disruptions: List<DisruptionModel>,
    val onDemandReservations: List<SpannableStringBuilder>,
    val waiting: Int,
    val duration: Int,
    val departureTime: DateTime,
    val departure: String,
    val originId: String,
    val arrivalTime: DateTime,
    val arrival: String,
    var areBlockingDisruptionsVisible: Boolean,
    var areDisruptionsVisible: Boolean,
    var areStationsVisible: Boolean,
    val inBetweenStations : List<String>,
    val distance: Float,
    val polylineIndex: Int
    ) :
    RoadmapItemModel(4)
