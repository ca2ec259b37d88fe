/*
 * Converts journey domain objects into the presentation models that draw a roadmap: map polylines,
 * step items, bike statistics, availability figures and vehicle markers. toRoadmapModel is the
 * entry point. It first builds the PathModel from all sections, then walks the sections in order
 * to emit one or two step items each. Each step looks up its polyline through the sectionIndex
 * stored on the polylines. It also reads the neighbouring sections to pick up bike-share stations,
 * waiting time and ridesharing data, and ends by placing header items at the front and the arrival
 * item at the end.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import android.graphics.Color
import android.text.SpannedString

import androidx.core.text.HtmlCompat
import androidx.ui.unit.dp

import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.engine.design.UIColor
import com.garlato.navitia.sdk.engine.toolbox.extension.containsAnyOf
import com.garlato.navitia.sdk.engine.toolbox.extension.containsWhere
import com.garlato.navitia.sdk.engine.toolbox.extension.interpolateTo
import com.garlato.navitia.sdk.engine.toolbox.extension.roundTo
import com.garlato.navitia.sdk.engine.toolbox.extension.toMutable
import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType
import com.garlato.navitia.sdk.engine.toolbox.util.MutablePair
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.util.BikeJourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.Constants
import com.garlato.navitia.sdk.ui.journey.core.util.CyclePathType
import com.garlato.navitia.sdk.ui.journey.core.util.extractMode
import com.garlato.navitia.sdk.ui.journey.core.util.PoiStatus
import com.garlato.navitia.sdk.ui.journey.core.util.RealTimeType
import com.garlato.navitia.sdk.ui.journey.core.util.SectionQualifier
import com.garlato.navitia.sdk.ui.journey.core.util.extension.correspondTo
import com.garlato.navitia.sdk.ui.journey.domain.CyclePathTypeDomain
import com.garlato.navitia.sdk.ui.journey.domain.DisruptionDomain
import com.garlato.navitia.sdk.ui.journey.domain.ElevationDomain
import com.garlato.navitia.sdk.ui.journey.domain.FromToDomain
import com.garlato.navitia.sdk.ui.journey.domain.LineCodeModeDomain
import com.garlato.navitia.sdk.ui.journey.domain.PoiDomain
import com.garlato.navitia.sdk.ui.journey.domain.RoadmapDomain
import com.garlato.navitia.sdk.ui.journey.domain.SectionDomain
import com.garlato.navitia.sdk.ui.journey.domain.VehiclePositionDomain

import kotlin.math.roundToInt

internal fun PoiDomain.toAvailabilityModel(type: RealTimeType): AvailabilityModel = AvailabilityModel(
    value = when (type) {
        // The shown value depends on the real-time type: bikes to rent, free bike places, free car
        // places or free PRM car places.
        RealTimeType.BSS_RENT -> availableBikes
        RealTimeType.BSS_PUT_BACK -> availableBikePlaces
        RealTimeType.CAR_PARK -> availableCarPlaces
        RealTimeType.CAR_PARK_PRM -> availableCarPRMPlaces
    },
    percent = run {
        var percent = -1
        // The percentage is filled in only for BSS_PUT_BACK and CAR_PARK, and only when the total
        // is positive. In every other case it stays at -1, which also avoids division by zero. For
        // BSS_PUT_BACK the numerator is availableBikePlaces, the number of free places.
        if (type == RealTimeType.BSS_PUT_BACK && totalBikeStands > 0) percent = availableBikePlaces * 100 / totalBikeStands
        // Integer division truncates, so 7 free places out of 30 gives 700 / 30 = 23. BSS_RENT and
        // CAR_PARK_PRM never get a percentage here.
        if (type == RealTimeType.CAR_PARK && totalCarPlaces > 0) percent = availableCarPlaces * 100 / totalCarPlaces
        percent
    },
    status = status
)

/**
 * Reads the coordinate from whichever embedded object embeddedType names; any other type yields
 * null rather than a default point.
 */
internal fun FromToDomain.toCoord(): LatLng? = when (embeddedType) {
    "address" -> address.coord.toLatLng()
    "stop_point" -> stopPoint.coord.toLatLng()
    "administrative_region" -> administrativeRegion.coord.toLatLng()
    "poi" -> poi.coord.toLatLng()
    "stop_area" -> stopArea.coord.toLatLng()
    else -> null
}

/**
 * Only the last period's begin and end are kept. Calling last() throws if a disruption has no
 * periods. The message is parsed as HTML in legacy mode and frozen into a SpannedString.
 */
internal fun List<DisruptionDomain>.toDisruptionModels(): List<DisruptionModel> = mapTo(ArrayList(size)) { disruption ->
    DisruptionModel(
        disruption.level,
        disruption.title,
        SpannedString(HtmlCompat.fromHtml(disruption.message, HtmlCompat.FROM_HTML_MODE_LEGACY)),
        disruption.periods.last().begin,
        disruption.periods.last().end
    )
}

internal fun List<ElevationDomain>.toElevationModels(): List<ElevationModel> = mapTo(ArrayList(size)) { elevation ->
    ElevationModel(elevation.altitude, elevation.distanceFromStart)
}

/**
 * Stop points, POIs and stop areas use their embedded object's name; addresses, administrative
 * regions and unknown types fall back to the top-level name.
 */
internal fun FromToDomain.toName(): String = when (embeddedType) {
    "stop_point" -> stopPoint.name
    "poi" -> poi.name
    "stop_area" -> stopArea.name
    else -> name
}

/**
 * Produces a list of polylines for each section, then flattens them in section order. sectionIndex
 * records which section a polyline came from, and toRoadmapModel relies on it to link steps to
 * polylines.
 */
internal fun List<SectionDomain>.toPathModel(): PathModel {
    val paths = mapIndexed { sectionIndex, section ->
        val mode = SectionMode.fromName(extractMode(
            section.mode,
            section.type,
            section.physicalModeId,
            section.transferType
        ))
        val sectionType = SectionType.fromName(section.type)
        val coords = arrayListOf<LatLng>()
        val polylines = arrayListOf<PolylineModel>()

        // Without geometry, the section becomes a straight segment between its endpoints. An
        // endpoint whose embeddedType matches none of these adds no point, so coords can hold zero
        // or one point.
        if (section.geoCoords.isEmpty()) {
            when (section.from.embeddedType) {
                "address" -> coords.add(section.from.address.coord.toLatLng())
                "stop_point" -> coords.add(section.from.stopPoint.coord.toLatLng())
                "administrative_region" -> coords.add(section.from.administrativeRegion.coord.toLatLng())
                "poi" -> coords.add(section.from.poi.coord.toLatLng())
                "stop_area" -> coords.add(section.from.stopArea.coord.toLatLng())
            }
            when (section.to.embeddedType) {
                "address" -> coords.add(section.to.address.coord.toLatLng())
                "stop_point" -> coords.add(section.to.stopPoint.coord.toLatLng())
                "administrative_region" -> coords.add(section.to.administrativeRegion.coord.toLatLng())
                "poi" -> coords.add(section.to.poi.coord.toLatLng())
                "stop_area" -> coords.add(section.to.stopArea.coord.toLatLng())
            }
        } else
            section.geoCoords.mapTo(coords) { coord -> coord.toLatLng() }

        // Per-street bike colouring applies only when the whole list has exactly one section, that
        // section is a bike street-network section, and it carries street information.
        val hasStreetInformationBike = section.type == SectionType.STREET_NETWORK.typeName && section.mode == SectionMode.BIKE.modeName && section.streetInformations.isNotEmpty() && this@toPathModel.size == 1
        val hasStreetInformationCar = section.mode == SectionMode.CAR.modeName
        val isCrowFly = section.type == SectionType.CROW_FLY.typeName
        val isStreetNetwork = section.type == SectionType.STREET_NETWORK.typeName && section.mode != SectionMode.TAXI.modeName
        val isPublicTransport = section.type == SectionType.PUBLIC_TRANSPORT.typeName || section.type == SectionType.ON_DEMAND_TRANSPORT.typeName
        val isRidesharing = section.type == SectionMode.RIDESHARING.modeName
        val isWalking = section.type == SectionType.STREET_NETWORK.typeName && section.mode == SectionMode.WALKING.modeName
        val isTransfer = section.type == SectionType.TRANSFER.typeName

        // Branch order decides precedence. A section that is both public transport and
        // bike-eligible is drawn as public transport, and car sections fall through to the last
        // branch.
        when {
            isPublicTransport -> {
                // A SOLID line code mode uses the line's colour, and any other mode uses its text
                // colour. The same value is passed for both colour arguments.
                val lineColor = if (section.displayInformations.lineCodeMode == LineCodeModeDomain.SOLID) section.displayInformations.color else section.displayInformations.textColor
                polylines.add(
                    PolylineModel(
                        coords,
                        coords.mapIndexed { index, coord ->
                            if (index < coords.lastIndex) coord.interpolateTo(coords[index + 1], Constants.INTERPOLATION_INTERVAL_PUBLIC_TRANSPORT_SECTION) else emptyList()
                        }.flatten(),
                        UIColor.toInt(lineColor),
                        UIColor.toInt(lineColor),
                        7.dp,
                        mode,
                        sectionType,
                        sectionIndex
                    )
                )
            }

            isRidesharing -> polylines.add(
                PolylineModel(
                    coords,
                    emptyList(),
                    Color.BLACK,
                    Color.BLACK,
                    4.dp,
                    mode,
                    sectionType,
                    sectionIndex
                )
            )

            // Each street-information entry becomes its own polyline. Its last argument is the
            // entry index, so the first polyline carries 0, which matches this single section's
            // index.
            hasStreetInformationBike -> {
                val colors = JourneyUI.instance.config.colors
                section.streetInformations.forEachIndexed { index, infos ->
                    val colorPath = if (infos.cyclePathType == CyclePathTypeDomain.NO_CYCLE_LANE) colors.bikeNonCyclable.value else colors.bikePrimary.value
                    // Each slice runs from this entry's offset to the next entry's offset
                    // inclusive, so neighbouring polylines share their boundary point. With
                    // offsets 0 and 4 over 10 coords, the slices are 0..4 and 4..9.
                    val coordsPath = if (index < section.streetInformations.lastIndex) coords.slice(infos.geoJsonOffset..section.streetInformations[index + 1].geoJsonOffset) else coords.slice(infos.geoJsonOffset..coords.lastIndex)

                    polylines.add(
                        PolylineModel(
                            coordsPath,
                            emptyList(),
                            0,
                            colorPath,
                            5.dp,
                            mode,
                            sectionType,
                            index
                        )
                    )
                }
            }

            else -> {
                // Street-network (except taxi), transfer and crow-fly sections are drawn grey; any
                // other section type reaching this branch is drawn black.
                val color =
                        if (isStreetNetwork || isTransfer || isCrowFly)
                            UIColor.gray().value
                        else
                            Color.BLACK
                // The interval is chosen by priority: car first, then walking, then transfer. The
                // value -1.0 means no interpolation.
                val interval =  when {
                    hasStreetInformationCar -> Constants.INTERPOLATION_INTERVAL_CAR_SECTION
                    isWalking -> Constants.INTERPOLATION_INTERVAL_WALKING_SECTION
                    isTransfer -> Constants.INTERPOLATION_INTERVAL_TRANSFER_SECTION
                    else -> -1.0
                }

                val interpolatedCoords = mutableListOf<LatLng>()
                // When no interval applies, interpolatedCoords stays empty and only the raw coords
                // are drawn.
                if (interval > -1.0) {
                    coords.forEachIndexed { index, coord ->
                        interpolatedCoords.add(coord) // original point first, then the points up to the next one
                        if (index < coords.lastIndex) {
                            interpolatedCoords.addAll(coord.interpolateTo(coords[index + 1], interval))
                        }
                    }
                }

                polylines.add(
                    PolylineModel(
                        coords,
                        interpolatedCoords,
                        color,
                        color,
                        5.dp,
                        mode,
                        sectionType,
                        sectionIndex
                    )
                )
            }
        }
        // The lists from all sections are flattened, and any polyline containing the exact point
        // (0.0, 0.0) is dropped. Some sectionIndex values can therefore have no polyline.
        polylines
    }.flatten().filter { !it.coords.contains(LatLng(0.0, 0.0)) }

    return PathModel(
        paths.mapTo(ArrayList(paths.size)) { polyline -> polyline.coords },
        paths
    )
}

/**
 * Builds a bike step and checks its neighbours for bike-share use. A BSS_RENT qualifier on the
 * previous section or a BSS_PUT_BACK qualifier on the next one turns the mode into BSS and fills
 * the station name, coordinate and availability. Each !! is reached only after correspondTo
 * matched on that neighbour. The distance is converted from metres to kilometres, so 2500 becomes
 * 2.5. A section with no neighbours at all is flagged as a bike alternative.
 */
internal fun SectionDomain.toRoadmapBikeItemModel(previousSection: SectionDomain?, nextSection: SectionDomain?, polylineIndex: Int): BikeRoadmapItemModel = BikeRoadmapItemModel(
    mode = if (previousSection.correspondTo(SectionQualifier.BSS_RENT) || nextSection.correspondTo(SectionQualifier.BSS_PUT_BACK)) SectionMode.BSS else SectionMode.BIKE,
    network = if (previousSection.correspondTo(SectionQualifier.BSS_RENT)) (previousSection!!.to.poi.properties["network"] ?: "") as String else "",
    fromCoords = from.toCoord(),
    toCoords = to.toCoord(),
    departure = from.toName(),
    arrival = to.toName(),
    duration = duration,
    distance = distance.toFloat() / 1000,
    elevations = elevations.toElevationModels(),
    isBikeAlternative = previousSection == null && nextSection == null,
    bssRentAvailability =
        if (previousSection.correspondTo(SectionQualifier.BSS_RENT)) previousSection!!.to.poi.toAvailabilityModel(RealTimeType.BSS_RENT)
        else null,
    bssRentRealTimeCoord =
        if (previousSection.correspondTo(SectionQualifier.BSS_RENT)) previousSection!!.to.poi.coord.toLatLng()
        else null,
    bssRentStation =
        if (previousSection.correspondTo(SectionQualifier.BSS_RENT)) previousSection!!.to.poi.name
        else "",
    bssPutBackAvailability =
        if (nextSection.correspondTo(SectionQualifier.BSS_PUT_BACK)) nextSection!!.from.poi.toAvailabilityModel(RealTimeType.BSS_PUT_BACK)
        else null,
    bssPutBackRealTimeCoord =
        if (nextSection.correspondTo(SectionQualifier.BSS_PUT_BACK)) nextSection!!.from.poi.coord.toLatLng()
        else null,
    bssPutBackStation =
        if (nextSection.correspondTo(SectionQualifier.BSS_PUT_BACK)) nextSection!!.from.poi.name
        else "",
    polylineIndex = polylineIndex
)

internal fun RoadmapDomain.toRoadmapModel(): RoadmapModel {
    val pathModel = sections.toPathModel()

    // These defaults (-1, null, empty) remain when the journey carries no bike-profile tag, and
    // downstream code sees them as "no bike data".
    var minCyclePercent = -1f
    var bikeType: BikeJourneyType? = null
    var cycleType = emptyList<MutablePair<CyclePathType, Float>>()
    var bikeDistanceKm = -1f

    if (tags.containsAnyOf(arrayOf("balanced", "comfort", "shortest"))) {
        // When several tags are present, balanced wins over comfort, and comfort wins over
        // shortest.
        bikeType = when {
            tags.contains("balanced") -> BikeJourneyType.BALANCED
            tags.contains("comfort") -> BikeJourneyType.CONVENIENT
            tags.contains("shortest") -> BikeJourneyType.FAST
            else -> null
        }

        val cycles = arrayListOf<MutablePair<CyclePathType, Float>>()
        // first() throws if a bike-tagged journey has no section whose mode is bike.
        val bikeSection = sections.first { it.mode == SectionMode.BIKE.modeName }
        val maxIndex = bikeSection.streetInformations.lastIndex
        // The number of geometry points is used as the total length, so all shares are measured in
        // coordinate counts, not metres.
        val maxOffset = bikeSection.geoCoords.size

        var nonCyclableLength = 0

        (0..maxIndex).forEach { index ->
            val infos = bikeSection.streetInformations[index]
            // Each entry spans up to the next entry's offset, and the last entry spans up to
            // maxOffset. Offsets 0, 3 and 8 over 10 points give lengths 3, 5 and 2.
            val length = (if (index < maxIndex) bikeSection.streetInformations[index + 1].geoJsonOffset else maxOffset) - infos.geoJsonOffset
            val cycleType: CyclePathType
            if (infos.cyclePathType == CyclePathTypeDomain.NO_CYCLE_LANE) {
                cycleType = CyclePathType.NO_CYCLE_LANE
                nonCyclableLength += length
            } else {
                cycleType = CyclePathType.CYCLE_LANE
            }
            // The share is a fraction rounded to two decimals, such as 0.3, 0.5 and 0.2.
            // Consecutive entries of the same type are merged into one pair by adding their
            // shares.
            val percent = (length.toFloat() / maxOffset).roundTo(2)
            if (cycles.isNotEmpty() && cycles.last().first == cycleType)
                cycles.last().second += percent
            else
                cycles.add(cycleType.toMutable(percent))
        }
        // This result is on a 0 to 100 scale, unlike the fractions above. If only the middle entry
        // of the example has no cycle lane, it gives 100 - 50 = 50.
        minCyclePercent = 100f - ((nonCyclableLength.toFloat() / maxOffset) * 100f)
        // Drops pairs whose rounded share came out as zero.
        cycleType = cycles.filter { it.second > 0f }
        bikeDistanceKm = bikeDistance.toFloat() / 1000
    }

    var ridesharingOfferModel: RidesharingOfferModel? = null
    var ridesharingCoordDeparture: LatLng? = null
    var ridesharingCoordArrival: LatLng? = null
    var ridesharingSection: SectionDomain? = null
    // The ridesharing coordinates come from the address of the first section that qualifies as
    // ridesharing, and they stay null when no such section exists.
    if (offer != null) {
        ridesharingOfferModel = offer.toRidesharingOfferModel()
        ridesharingSection = sections.firstOrNull { it.correspondTo(SectionQualifier.RIDESHARING) }
        ridesharingCoordDeparture = ridesharingSection?.from?.address?.coord?.toLatLng()
        ridesharingCoordArrival = ridesharingSection?.to?.address?.coord?.toLatLng()
    }

    val sectionModels = sections.toSectionModels()

    val steps = arrayListOf<RoadmapItemModel>()
    // Each section maps to its steps in journey order. The polylineIndex is the first polyline
    // built from that section, or -1 when the filter in toPathModel removed all of them.
    sections.forEachIndexed { index, section ->
        val polylineIndex = pathModel.polylines.indexOfFirst { it.sectionIndex == index }
        when {
            // Bike steps receive both neighbours, which toRoadmapBikeItemModel needs to detect
            // bike-share rent and put-back.
            section.correspondTo(SectionQualifier.BIKE) || section.correspondTo(SectionQualifier.BSS) ->
                steps.add(
                    section.toRoadmapBikeItemModel(
                        if (index > 0) sections[index - 1] else null,
                        if (index < sections.lastIndex) sections[index + 1] else null,
                        polylineIndex
                    )
                )
            // Car steps look only at the following section.
            section.correspondTo(SectionQualifier.CAR) || section.correspondTo(SectionQualifier.CAR_NO_PARK) ->
                steps.add(
                    section.toCarItemModel(
                        if (index < sections.lastIndex) sections[index + 1] else null,
                        polylineIndex,
                        isGuidance = false,
                        carDistance = carDistance
                    ) as CarRoadmapItemModel
                )
            section.correspondTo(SectionQualifier.PUBLIC_TRANSPORT) || section.correspondTo(SectionQualifier.ON_DEMAND_TRANSPORT) -> {
                var waitingDuration = 0
                // When the preceding section is a WAITING section, its duration is attached to
                // this public transport step; WAITING sections add no step of their own.
                if (index > 0 && sections[index - 1].correspondTo(SectionQualifier.WAITING))
                    waitingDuration = sections[index - 1].duration
                steps.add(
                    section.toPublicTransportItemModel(
                        notes,
                        disruptions,
                        waitingDuration,
                        polylineIndex,
                        false
                    ) as PublicTransportRoadmapItemModel
                )
            }
            section.correspondTo(SectionQualifier.RIDESHARING) -> steps.add(section.toRoadmapRidesharingStepItemModel(ridesharingOfferModel, polylineIndex))
            section.correspondTo(SectionQualifier.TRANSFER) -> steps.add(section.toTransferItemModel(polylineIndex, false) as TransferRoadmapItemModel)
            section.correspondTo(SectionQualifier.WALKING) -> {
                // A station access is requested as an entrance only for the first section and as
                // an exit only for the last one.
                val isFirstWalking = index == 0
                val isLastWalking = index == sections.lastIndex
                val stationInOutItemModel = section.toRoadmapStationInOutItemModel(isFirstWalking, isLastWalking)
                val roadmapWalkingItemModel = section.toWalkingItemModels(
                    polylineIndex,
                    isGuidance = false,
                    walkingDistance = section.paths.map { it.length }.sum()
                ) as WalkingRoadmapItemModel
                // An entrance is listed after the walk that leads to it, and an exit is listed
                // before the walk that leaves it.
                if (stationInOutItemModel != null) {
                    if (stationInOutItemModel.isEntrance) {
                        steps.add(roadmapWalkingItemModel)
                        steps.add(stationInOutItemModel)
                    } else {
                        steps.add(stationInOutItemModel)
                        steps.add(roadmapWalkingItemModel)
                    }
                } else
                    steps.add(roadmapWalkingItemModel)
            }
            else -> {}
        }
    }

    // add ridesharing offer section
    var headerCount = 0
    // ridesharingSection is set only inside the offer != null block, so ridesharingOfferModel is
    // non-null here and the !! holds.
    if (ridesharingSection != null) {
        val departureTime = ridesharingOfferModel!!.departureTime
        val arrivalTime = ridesharingOfferModel.arrivalTime
        val network = ridesharingOfferModel.network
        val networkImageUrl = ridesharingOfferModel.imageUrl
        val driverAlias = ridesharingOfferModel.driverAlias
        val driverGender = ridesharingOfferModel.gender
        val driverRating = ridesharingOfferModel.rating
        val driverRatingCount = ridesharingOfferModel.ratingCount
        val departureName = ridesharingOfferModel.originAddress
        val arrivalName = ridesharingOfferModel.destinationAddress
        val bookingsSeats = ridesharingOfferModel.availableSeats
        // Seats are reported with percent -1 and an unknown status, because no total is available
        // to compute a share.
        val bookingStatus = AvailabilityModel(
            bookingsSeats,
            -1,
            PoiStatus.UNKNOWN
        )
        val price = ridesharingOfferModel.price
        val href = ridesharingOfferModel.href
        // The offer header goes to position 0, and headerCount keeps the blocking-disruption item
        // after it.
        steps.add(0, RidesharingOfferRoadmapItemModel(departureTime, arrivalTime, network, networkImageUrl, driverAlias, driverGender, driverRating, driverRatingCount, departureName, arrivalName, bookingStatus, price, href))
        headerCount = 1
    }

    // disruption level 103 marks a blocking disruption
    if (sections.containsWhere { it.disruptionLevel == 103 })
        // This inserts at index 0 or 1, which puts the disruption item ahead of all section steps
        // but after any ridesharing header.
        steps.add(headerCount, BlockingDisruptionRoadmapItemModel(sectionModels.filter { it.disruptionLevel == 103 }))

    // The arrival item always comes last and is built from the final section; last() throws on an
    // empty section list.
    steps.add(sections.last().toArrivalItemModel(journeyCarbon, carCarbon, false) as ArrivalRoadmapItemModel)

    // minCyclePercent is truncated by toInt(), and it stays -1 for journeys without a bike tag.
    return RoadmapModel(
        ridesharingCoordArrival,
        steps.toMutableList(),
        ridesharingCoordDeparture,
        pathModel,
        sectionModels,
        travelDuration,
        departureTime,
        arrivalTime,
        bikeType,
        minCyclePercent.toInt(),
        cycleType,
        price.toPriceModel(),
        // calorie estimate from walking and cycling durations
        (walkingDuration * 0.071625714285714 + bikeDuration * 0.11442857142857142).roundToInt().toString(),
        journeyCarbon,
        bikeDistanceKm
    )
}

internal fun SectionDomain.toRoadmapRidesharingStepItemModel(
    ridesharingOfferModel: RidesharingOfferModel? = null,
    polylineIndex: Int
): RoadmapItemModel = RidesharingStepRoadmapItemModel(
    mode = SectionMode.fromName(extractMode(mode, type, physicalModeId, transferType)),
    departure = from.toName(),
    arrival = to.toName(),
    duration = duration,
    network = ridesharingOfferModel?.network ?: "",
    polylineIndex = polylineIndex
)

/**
 * When both flags are true, as with a single-section journey, the entrance lookup wins. When
 * neither flag is set, the predicate never matches and the result is null. The label joins the
 * access point code and the name with " - ".
 */
internal fun SectionDomain.toRoadmapStationInOutItemModel(requestEntrance: Boolean, requestExit: Boolean): StationInOutRoadmapItemModel? =
    if (vias.isNotEmpty()) {
        // The first matching via is used, so when several match, every via after it is ignored.
        val via = vias.firstOrNull { if (requestEntrance) it.isEntrance else requestExit && it.isExit }
        if (via != null) {
            StationInOutRoadmapItemModel(
                requestEntrance,
                requestExit,
                "${via.accessPointCode} - ${via.name}",
                via.coords
            )
        } else
            null
    } else
        null

/**
 * Flattens the positions into one model per vehicle, and every vehicle carries its parent
 * position's line converted to a line model.
 */
internal fun List<VehiclePositionDomain>.toVehiclePositionModels(): List<VehiclePositionModel> = flatMapTo(arrayListOf()) { position ->
    position.vehicles.mapTo(ArrayList(position.vehicles.size)) { vehicle ->
        VehiclePositionModel(
            line = position.line.toLineModel(),
            bearing = vehicle.bearing,
            coord = vehicle.coord,
            occupancy = vehicle.occupancy,
            speed = vehicle.speed
        )
    }
}
