/*
 * Builds the guidance screen model from a roadmap, and turns path steps into turn-by-turn step
 * models. toGuidanceModel walks the sections in order and picks a mapper by each section's
 * qualifier. Each resulting item is linked to its polyline by section index and, where one exists,
 * to a following public transport section. Walking sections can also add a station entrance or
 * exit marker. After the loop, an arrival item built from the last section is appended.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.ui.journey.core.util.SectionQualifier
import com.garlato.navitia.sdk.ui.journey.core.util.extension.correspondTo
import com.garlato.navitia.sdk.ui.journey.domain.PathDomain
import com.garlato.navitia.sdk.ui.journey.domain.RoadmapDomain
import com.garlato.navitia.sdk.ui.journey.domain.SectionDomain

internal fun RoadmapDomain.toGuidanceModel(): GuidanceModel {
    val pathModel = sections.toPathModel()
    val stationInOuts = ArrayList<StationInOutRoadmapItemModel>()
    val guidanceItems = ArrayList<GuidanceItemModel>()
    for ((sIndex, section) in sections.withIndex()) {

        // indexOfFirst yields -1 when no polyline carries this section index, and that -1 is
        // passed on unchanged as the item's polylineIndex.
        val pathIndex = pathModel.polylines.indexOfFirst { pl -> pl.sectionIndex == sIndex }

        if (section.correspondTo(SectionQualifier.CAR)
            || section.correspondTo(SectionQualifier.CAR_NO_PARK)
        ) {
            guidanceItems.add(
                section.toCarItemModel(
                    polylineIndex = pathIndex,
                    isGuidance = true,
                    carDistance = carDistance,
                    publicTransportConnection =
                    if (sIndex < sections.lastIndex) {
                        // A car section connects to the next section if it is public transport,
                        // otherwise to the one two ahead whatever its kind. With car, walking, bus
                        // at 0..2, sIndex 0 finds walking and then picks bus at 2. With only car,
                        // walking, 0+2 exceeds lastIndex 1, so the result is null.
                        if (sections[sIndex + 1].correspondTo(SectionQualifier.PUBLIC_TRANSPORT))
                            sections[sIndex + 1]
                        else
                            if (sIndex + 2 <= sections.lastIndex)
                                sections[sIndex + 2]
                            else
                                null
                    } else {
                        null
                    },
                    nextSection = if (sIndex < sections.lastIndex) sections[sIndex + 1] else null
                ) as CarGuidanceItemModel
            )
        } else if (section.correspondTo(SectionQualifier.PUBLIC_TRANSPORT)
            || section.correspondTo(SectionQualifier.ON_DEMAND_TRANSPORT)
        ) {
            // Waiting time counts only when a WAITING section sits directly before this one;
            // otherwise it is 0.
            val waitingTime =
                if (sIndex > 0 && sections[sIndex - 1].correspondTo(SectionQualifier.WAITING))
                    sections[sIndex - 1].duration
                else
                    0
            // Next public transport section, either right after this one or after one in-between section
            val previousInterchangeSection =
                if (sIndex < sections.lastIndex
                    && sections[sIndex + 1].correspondTo(SectionQualifier.PUBLIC_TRANSPORT)
                )
                    sections[sIndex + 1]
                else if (sIndex < sections.lastIndex - 1
                    && sections[sIndex + 2].correspondTo(SectionQualifier.PUBLIC_TRANSPORT)
                )
                    // The bound check keeps sIndex + 2 in range. With bus, walking, metro at 1..3,
                    // lastIndex is 3 and 1 < 2, so metro at 3 is taken.
                    sections[sIndex + 2]
                else
                    null
            guidanceItems.add(
                section.toPublicTransportItemModel(
                    notes = notes,
                    polylineIndex = pathIndex,
                    isGuidance = true,
                    waiting = waitingTime,
                    disruptions = disruptions,
                    publicTransportConnection = previousInterchangeSection
                ) as PublicTransportGuidanceItemModel
            )
        } else if (section.correspondTo(SectionQualifier.TRANSFER)) {
            guidanceItems.add(
                section.toTransferItemModel(
                    polylineIndex = pathIndex,
                    isGuidance = true,
                    publicTransportConnection = if (sIndex < sections.lastIndex) {
                        // A WAITING section right after the transfer is skipped, so the connection
                        // is the section after it.
                        if (sections[sIndex + 1].correspondTo(SectionQualifier.WAITING)) sections[sIndex + 2]
                        else sections[sIndex + 1]
                    } else {
                        null
                    }
                ) as TransferGuidanceItemModel
            )
        } else if (section.correspondTo(SectionQualifier.WALKING)) {
            guidanceItems.add(
                section.toWalkingItemModels(
                    polylineIndex = pathIndex,
                    isGuidance = true,
                    walkingDistance = walkingDistance,
                    publicTransportConnection = if (sIndex < sections.lastIndex) {
                        // Walking follows the same rule as transfers: a directly following WAITING
                        // section is skipped.
                        if (sections[sIndex + 1].correspondTo(SectionQualifier.WAITING)) sections[sIndex + 2]
                        else sections[sIndex + 1]
                    } else {
                        null
                    }
                ) as WalkingGuidanceItemModel
            )
            // An entrance is requested only for the first section and an exit only for the last; a
            // null result adds no marker.
            section.toRoadmapStationInOutItemModel(
                requestEntrance = sIndex == 0,
                requestExit = sIndex == sections.lastIndex
            )?.let { stationInOuts.add(it) }
        }
    }
    // Added after the loop, so the arrival item is always the final entry of the guidance list.
    guidanceItems.add(
        sections.last().toArrivalItemModel(
            journeyCarbon = journeyCarbon,
            carCarbon = carCarbon,
            true
        ) as ArrivalGuidanceItemModel
    )
    return GuidanceModel(
        items = guidanceItems,
        path = pathModel,
        inOuts = stationInOuts
    )
}

/**
 * Steps whose length and duration are both 0 are dropped, while a step with only one of them 0 is
 * kept. The signed direction maps negative values to left turns and positive values to right
 * turns, and 0 to STRAIGHT. For example, -90 gives LEFT, 20 gives SLIGHT_RIGHT and 150 gives
 * U_RIGHT.
 */
internal fun List<PathDomain>.toGuidanceStepModels(): List<GuidanceStepModel> = filter {
    !((it.length == 0) && (it.duration == 0))
}.map { path ->
    GuidanceStepModel(
        direction = when (path.direction) {
            in Int.MIN_VALUE..-135 -> GuidanceStepModel.Direction.U_LEFT
            in -134..-30 -> GuidanceStepModel.Direction.LEFT
            in -29..-1 -> GuidanceStepModel.Direction.SLIGHT_LEFT
            in 1..29 -> GuidanceStepModel.Direction.SLIGHT_RIGHT
            in 30..134 -> GuidanceStepModel.Direction.RIGHT
            in 135..Int.MAX_VALUE -> GuidanceStepModel.Direction.U_RIGHT
            else -> GuidanceStepModel.Direction.STRAIGHT
        },
        name = path.name,
        meters = path.length,
        duration = path.duration,
        startCoordinate = path.startCoordinate?.run { LatLng(lat, lon) }
    )
}
