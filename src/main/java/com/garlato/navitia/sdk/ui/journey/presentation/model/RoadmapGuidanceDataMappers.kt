/*
 * Turns a journey's SectionDomain sections into UI item models for walking, transfer, public
 * transport, car and arrival steps. Every converter builds one of two variants, a guidance model
 * or a roadmap model, chosen by isGuidance, and returns it as Any, so callers must check the
 * concrete type. The converters share the same steps: extractMode over the section's mode, type,
 * physical mode and transfer type, then SectionMode.fromName, and for guidance, the mode and
 * LineModel of an optional next public transport section. None of them keeps state between calls,
 * and every guidance model here leaves publicTransportConnectionDepartures null.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.engine.design.UIColor
import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType
import com.garlato.navitia.sdk.ui.journey.core.util.LinkType
import com.garlato.navitia.sdk.ui.journey.core.util.RealTimeType
import com.garlato.navitia.sdk.ui.journey.core.util.SectionQualifier
import com.garlato.navitia.sdk.ui.journey.core.util.extension.correspondTo
import com.garlato.navitia.sdk.ui.journey.core.util.extractMode
import com.garlato.navitia.sdk.ui.journey.domain.DisruptionDomain
import com.garlato.navitia.sdk.ui.journey.domain.NearbyStopDomain
import com.garlato.navitia.sdk.ui.journey.domain.NoteDomain
import com.garlato.navitia.sdk.ui.journey.domain.SectionDomain
import java.util.Comparator

/**
 * Builds the walking item. The guidance variant adds the arrival time and the next connection,
 * while the roadmap variant adds both endpoint coordinates and the departure name.
 */
internal fun SectionDomain.toWalkingItemModels(
    polylineIndex: Int,
    isGuidance: Boolean,
    walkingDistance: Int,
    publicTransportConnection: SectionDomain? = null
): Any {
    // The display mode comes from four fields, not from mode alone, so a walking transfer can map
    // to a different SectionMode than its raw mode string.
    val mode = extractMode(
        mode = this.mode,
        type = this.type,
        physicalMode = this.physicalModeId,
        transferType = this.transferType
    )
    val sectionMode = SectionMode.fromName(mode)
    val sectionType = SectionType.fromName(this.type)

    return if (isGuidance) {
        // The connection's mode is resolved the same way as this section's own mode, and stays
        // null when no following section is given.
        val nextJourneyConnection = publicTransportConnection?.let {
            SectionMode.fromName(
                modeName = extractMode(
                    mode = it.mode,
                    type = it.type,
                    physicalMode = it.physicalModeId,
                    transferType = it.transferType
                )
            )
        }
        val nextJourneyLine = publicTransportConnection?.toLineModel()
        // The distance passed in is divided by 1000, so 1250 becomes 1.25f. The section's own
        // distance field is not used here.
        WalkingGuidanceItemModel(
            distance = walkingDistance.toFloat() / 1000,
            mode = sectionMode,
            type = sectionType,
            guidances = this.paths.toGuidanceStepModels(),
            arrival = this.to.toName(),
            arrivalTime = this.arrivalTime,
            publicTransportConnectionMode = nextJourneyConnection,
            publicTransportConnectionLine = nextJourneyLine,
            publicTransportConnectionDepartures = null,
            duration = this.duration,
            polylineIndex = polylineIndex
        )
    } else {
        // Both variants compute the guidance steps from paths, so the roadmap can also show
        // turn-by-turn details.
        val steps = this.paths.toGuidanceStepModels()
        WalkingRoadmapItemModel(
            distance = walkingDistance.toFloat() / 1000,
            mode = sectionMode,
            type = sectionType,
            fromCoords = this.from.toCoord(),
            toCoords = this.to.toCoord(),
            departure = this.from.toName(),
            arrival = this.to.toName(),
            guidances = steps,
            duration = this.duration,
            polylineIndex = polylineIndex
        )
    }
}

/**
 * Builds the transfer item. Only the guidance variant carries the next connection's mode and line,
 * and neither variant has a distance.
 */
internal fun SectionDomain.toTransferItemModel(
    polylineIndex: Int,
    isGuidance: Boolean,
    publicTransportConnection: SectionDomain? = null
): Any {
    val mode = extractMode(
        mode = this.mode,
        type = this.type,
        physicalMode = this.physicalModeId,
        transferType = this.transferType
    )
    val sectionMode = SectionMode.fromName(mode)
    val sectionType = SectionType.fromName(this.type)

    return if (isGuidance) {
        // The two vals are declared without a value and set exactly once in each branch below.
        // This lets the compiler check that both are set before the model is built.
        val nextJourneyConnection: SectionMode?
        val nextJourneyLine: LineModel?

        if (publicTransportConnection != null) {
            nextJourneyConnection = SectionMode.fromName(
                modeName = extractMode(
                    mode = publicTransportConnection.mode,
                    type = publicTransportConnection.type,
                    physicalMode = publicTransportConnection.physicalModeId,
                    transferType = publicTransportConnection.transferType
                )
            )
            nextJourneyLine = publicTransportConnection.toLineModel()
        } else {
            nextJourneyConnection = null
            nextJourneyLine = null
        }

        TransferGuidanceItemModel(
            mode = sectionMode,
            type = sectionType,
            arrival = this.to.toName(),
            publicTransportConnectionMode = nextJourneyConnection,
            publicTransportConnectionLine = nextJourneyLine,
            publicTransportConnectionDepartures = null,
            duration = this.duration,
            polylineIndex = polylineIndex
        )
    } else {
        // The roadmap variant drops the connection data entirely and keeps only the mode, type,
        // arrival name, duration and polyline index.
        TransferRoadmapItemModel(
            mode = sectionMode,
            type = sectionType,
            arrival = this.to.toName(),
            duration = this.duration,
            polylineIndex = polylineIndex
        )
    }
}

/**
 * Builds the public transport item. Notes and disruptions are matched to this section only in the
 * roadmap branch, while the guidance branch ignores them.
 */
internal fun SectionDomain.toPublicTransportItemModel(
    notes: List<NoteDomain>,
    disruptions: List<DisruptionDomain>,
    waiting: Int,
    polylineIndex: Int,
    isGuidance: Boolean,
    publicTransportConnection: SectionDomain? = null
): Any {
    val mode = extractMode(
        mode = this.mode,
        type = this.type,
        physicalMode = this.physicalModeId,
        transferType = this.transferType
    )
    val sectionMode = SectionMode.fromName(mode)
    val lineModel = this.toLineModel()
    // The origin id comes from the departure's stop area. The roadmap model below passes this
    // value as originId but uses from.id for fromStopAreaId.
    val originId = this.from.stopArea.id

    // The section must have a ROUTE link: first throws NoSuchElementException when none matches.
    // The same holds for the LINE and mode links read by toLineModel.
    val routeId = this.links.first { it.type == LinkType.ROUTE.typeName }.id
    // Dropping the first entry removes the boarding stop and keeps the arrival stop. For stop
    // names [A, B, C] the list becomes [B, C], and a single-stop section gives an empty list.
    val nextStopNames = this.stopDateTimes
        .map { it.name }
        .drop(1)

    return if (isGuidance) {
        val nextJourneyConnection: SectionMode?
        val nextJourneyLine: LineModel?
        if (publicTransportConnection != null) {
            nextJourneyConnection = SectionMode.fromName(
                modeName = extractMode(
                    mode = publicTransportConnection.mode,
                    type = publicTransportConnection.type,
                    physicalMode = publicTransportConnection.physicalModeId,
                    transferType = publicTransportConnection.transferType
                )
            )
            nextJourneyLine = publicTransportConnection.toLineModel()
        } else {
            nextJourneyConnection = null
            nextJourneyLine = null
        }
        PublicTransportGuidanceItemModel(
            mode = sectionMode,
            direction = this.displayInformations.direction,
            line = lineModel,
            fromStopAreaId = originId,
            routeId = routeId,
            firstCoords = this.geoCoords.first().toLatLng(),
            waiting = waiting,
            departureTime = this.departureTime,
            departure = this.from.toName(),
            arrival = this.to.toName(),
            areStationsVisible = false,
            inBetweenStations = nextStopNames,
            publicTransportConnectionMode = nextJourneyConnection,
            publicTransportConnectionLine = nextJourneyLine,
            publicTransportConnectionDepartures = null,
            duration = this.duration,
            polylineIndex = polylineIndex
        )
    } else {
        // The !! throws if the type and mode match no qualifier. It runs only for roadmap items,
        // so guidance items never hit it.
        val sectionQualifier = SectionQualifier.find(type = this.type, mode = this.mode)!!
        // Reservation remarks are built only for on-demand transport sections that received notes.
        // Every other case gets an empty list.
        val remarks = if (sectionQualifier == SectionQualifier.ON_DEMAND_TRANSPORT && notes.isNotEmpty()) {
            // A note is kept only when the text before the first colon of its id equals the NOTE
            // link type name. toSet then removes notes that are equal to each other.
            notes.filter { it.id.split(":")[0] == LinkType.NOTE.typeName }
                .toSet()
                .let {
                    // Matching uses substring containment. A link id that contains a note id
                    // selects that note, and one note can be added more than once if several links
                    // contain its id.
                    this.links.map { link -> it.filter { note -> link.id.contains(note.id) } }
                        .flatten()
                        .toMutableList()
                        .apply {
                            // Notes of the departure stop, or of the arrival stop when the departure has none
                            val departureNotes = this@toPublicTransportItemModel.stopDateTimes.first().links
                                .flatMap { link -> it.filter { note -> link.id.contains(note.id) } }
                            // The arrival stop's notes are added only when the departure stop has
                            // none. The section-level matches gathered above are always kept.
                            if (departureNotes.isEmpty()) {
                                this@toPublicTransportItemModel.stopDateTimes.last().links.forEach { link ->
                                    addAll(it.filter { note -> link.id.contains(note.id) })
                                }
                            } else {
                                addAll(departureNotes)
                            }
                        }
                }
                .map {
                    // Each note's text becomes a SpannableStringBuilder in which Linkify marks
                    // phone numbers with URLSpans.
                    SpannableStringBuilder(it.text).apply {
                        Linkify.addLinks(this, Linkify.PHONE_NUMBERS)
                        // Every URLSpan in the full text gets a bold StyleSpan over the same
                        // range. SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold from spreading to text
                        // inserted at either edge.
                        getSpans(0, length, URLSpan::class.java).forEach { span ->
                            setSpan(
                                StyleSpan(Typeface.BOLD),
                                getSpanStart(span),
                                getSpanEnd(span),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
        } else {
            emptyList()
        }

        val disruptionLevel = this.disruptionLevel
        val disruptionModels = if (disruptions.isNotEmpty()) {
            // Disruptions are linked through displayInformations links of the DISRUPTION type.
            // Blank ids are skipped on both sides, so an empty id never matches.
            val disruptionId =
                this.displayInformations.links.filter { it.id.isNotBlank() && it.type == LinkType.DISRUPTION.typeName }
                    .map { it.id }
            disruptions.filter { it.id.isNotBlank() && disruptionId.contains(it.id) }
                .toDisruptionModels()
                .sortedWith(Comparator { disruptionModel1, disruptionModel2 ->
                    compareValues(disruptionModel2.level, disruptionModel1.level)
                })
        } else {
            emptyList()
        }

        // The roadmap model starts with stations and disruptions collapsed (the visibility flags
        // are false). The section's own distance is divided by 1000, unlike the walking and car
        // items, which take a separate distance.
        PublicTransportRoadmapItemModel(
            mode = sectionMode,
            type = SectionType.fromName(this.type),
            line = lineModel,
            hasAirConditioned = this.hasAirConditioned,
            originId = originId,
            routeId = routeId,
            direction = this.displayInformations.direction,
            network = this.displayInformations.network,
            firstCoords = this.geoCoords.first().toLatLng(),
            disruptionLevel = disruptionLevel,
            disruptions = disruptionModels,
            onDemandReservations = remarks,
            waiting = waiting,
            duration = this.duration,
            departureTime = this.departureTime,
            departure = this.from.toName(),
            fromStopAreaId = this.from.id,
            arrivalTime = this.arrivalTime,
            arrival = this.to.toName(),
            areBlockingDisruptionsVisible = false,
            areDisruptionsVisible = false,
            areStationsVisible = false,
            inBetweenStations = nextStopNames,
            distance = (this.distance.toFloat() / 1000),
            polylineIndex = polylineIndex
        )
    }
}

/**
 * Builds the line display model from this section's display information and links. It throws if
 * the LINE, COMMERCIAL_MODE or PHYSICAL_MODE link is missing. The values passed in order are the
 * line id, code, parsed color, raw color, resolved text color, raw text color, commercial mode id
 * and physical mode id.
 */
internal fun SectionDomain.toLineModel(): LineModel {
    // Same background and text color: fall back to the contrast color for the text
    val textColorValue = if (displayInformations.color == displayInformations.textColor) {
        UIColor.from(displayInformations.color).contrast
    } else {
        UIColor.from(displayInformations.textColor).value
    }
    return LineModel(
        links.first { it.type == LinkType.LINE.typeName }.id,
        displayInformations.code,
        UIColor.from(displayInformations.color).value,
        displayInformations.color,
        textColorValue,
        displayInformations.textColor,
        links.first { it.type == LinkType.COMMERCIAL_MODE.typeName }.id,
        links.first { it.type == LinkType.PHYSICAL_MODE.typeName }.id
    )
}

/**
 * Maps each nearby stop to a point model with its coordinate, mode ids and line models, keeping
 * the input order and size.
 */
internal fun List<NearbyStopDomain>.toNearbyStopPointModels(): List<NearbyStopPointModel> {
    return this.map { stop ->
        NearbyStopPointModel(
            id = stop.stop.id,
            coord = stop.stop.coord.toLatLng(),
            physicalModeId = stop.physicalModeId,
            commercialModeId = stop.commercialModeId,
            lines = stop.lines.toLineModels()
        )
    }
}

/**
 * Builds the car item, including the qualifier for parking and, when parking follows, car park
 * availability taken from the next section.
 */
internal fun SectionDomain.toCarItemModel(
    nextSection: SectionDomain?,
    polylineIndex: Int,
    isGuidance: Boolean,
    carDistance: Int,
    publicTransportConnection: SectionDomain? = null
): Any {
    val routeCoord: LatLng?
    val carPark: AvailabilityModel?
    val carParkPRM: AvailabilityModel?

    val parkingLocation = if (nextSection.correspondTo(SectionQualifier.CAR_WITH_PARK)) {
        SectionQualifier.CAR_WITH_PARK
    } else if (this.correspondTo(SectionQualifier.CAR_NO_PARK)) {
        SectionQualifier.CAR_NO_PARK
    } else {
        SectionQualifier.CAR
    }

    // Availability and the real-time coordinate come from the POI at the start of the next
    // section. The !! relies on CAR_WITH_PARK having been matched on nextSection above.
    if (parkingLocation == SectionQualifier.CAR_WITH_PARK) {
        val from = nextSection!!.from.poi
        carPark = from.toAvailabilityModel(RealTimeType.CAR_PARK)
        carParkPRM = from.toAvailabilityModel(RealTimeType.CAR_PARK_PRM)
        routeCoord = from.coord.toLatLng()
    } else {
        carPark = null
        carParkPRM = null
        routeCoord = null
    }

    val mode = extractMode(
        mode = this.mode,
        type = this.type,
        physicalMode = this.physicalModeId,
        transferType = this.transferType
    )
    val sectionMode = SectionMode.fromName(mode)
    val sectionType = SectionType.fromName(this.type)

    return if (isGuidance) {
        val nextJourneyConnection: SectionMode?
        val nextJourneyLine: LineModel?

        if (publicTransportConnection != null) {
            nextJourneyConnection = SectionMode.fromName(
                modeName = extractMode(
                    mode = publicTransportConnection.mode,
                    type = publicTransportConnection.type,
                    physicalMode = publicTransportConnection.physicalModeId,
                    transferType = publicTransportConnection.transferType
                )
            )
            // Unlike the other converters, the car item builds a line model only when the
            // connection's type is PUBLIC_TRANSPORT. For any other type the line stays null while
            // the connection mode is still set.
            nextJourneyLine = if (publicTransportConnection.type == SectionType.PUBLIC_TRANSPORT.typeName) {
                publicTransportConnection.toLineModel()
            } else null

        } else {
            nextJourneyConnection = null
            nextJourneyLine = null
        }
        CarGuidanceItemModel(
            mode = sectionMode,
            type = sectionType,
            arrival = this.to.toName(),
            carAvailability = carPark,
            carPRMAvailability = carParkPRM,
            carRealTimeCoord = routeCoord,
            distance = carDistance.toFloat() / 1000,
            hasLowEmissionZoneOnPath = this.hasLowEmissionZoneOnPath,
            publicTransportConnectionMode = nextJourneyConnection,
            publicTransportConnectionLine = nextJourneyLine,
            publicTransportConnectionDepartures = null,
            qualifier = parkingLocation,
            duration = this.duration,
            polylineIndex = polylineIndex
        )
    } else {
        CarRoadmapItemModel(
            mode = sectionMode,
            type = sectionType,
            fromCoords = this.from.toCoord(),
            toCoords = this.to.toCoord(),
            departure = this.from.toName(),
            arrival = this.to.toName(),
            duration = this.duration,
            distance = carDistance.toFloat() / 1000,
            hasLowEmissionZoneOnPath = this.hasLowEmissionZoneOnPath,
            carAvailability = carPark,
            carPRMAvailability = carParkPRM,
            carRealTimeCoord = routeCoord,
            polylineIndex = polylineIndex,
            qualifier = parkingLocation,
        )
    }

}

/**
 * Builds the closing arrival item, choosing the name and coordinate from whichever embedded object
 * the destination carries, and passing the carbon figures through unchanged.
 */
internal fun SectionDomain.toArrivalItemModel(
    journeyCarbon: Float,
    carCarbon: Float,
    isGuidance: Boolean
): Any {
    val displayName: String
    val displayCoord: LatLng
    // Stop points and stop areas show their label, while POIs and administrative regions show
    // their name. Any other embedded type falls back to the destination's own name and its address
    // coordinate.
    when (this.to.embeddedType) {
        "poi" -> {
            displayName = this.to.poi.name
            displayCoord = this.to.poi.coord.toLatLng()
        }
        "administrative_region" -> {
            displayName = this.to.administrativeRegion.name
            displayCoord = this.to.administrativeRegion.coord.toLatLng()
        }
        "stop_point" -> {
            displayName = this.to.stopPoint.label
            displayCoord = this.to.stopPoint.coord.toLatLng()
        }
        "stop_area" -> {
            displayName = this.to.stopArea.label
            displayCoord = this.to.stopArea.coord.toLatLng()
        }
        else -> {
            displayName = this.to.name
            displayCoord = this.to.address.coord.toLatLng()
        }
    }

    return if (isGuidance) {
        // The guidance arrival always gets a duration of -1, while the roadmap arrival has no
        // duration field.
        ArrivalGuidanceItemModel(
            arrivalTime = this.arrivalTime,
            arrival = displayName,
            arrivalCoord = displayCoord,
            journeyCarbon = journeyCarbon,
            carCarbon = carCarbon,
            duration = -1,
        )
    } else {
        ArrivalRoadmapItemModel(
            arrivalTime = this.arrivalTime,
            arrival = displayName,
            arrivalCoord = displayCoord,
            journeyCarbon = journeyCarbon,
            carCarbon = carCarbon
        )
    }
}
