/*
 * Turns domain objects from the journey, autocompletion, favorites, history and departures layers
 * into the presentation models the journey UI lists display, mostly as extension functions. The
 * journey path runs toJourneysModel → toJourneyModels → toSectionModels, which classifies each
 * journey, derives its distance, calorie and parking fields, then groups the results by journey
 * type. The autocompletion path runs toAutoCompletionModel → toAutoCompletionItemModels and the
 * favorite mappers, building flat lists in which header rows (viewType 5) come before the items
 * they introduce. Two functions also read the shared JourneyUI.instance feature flags, so their
 * output depends on that global configuration as well as on their arguments.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import com.garlato.navitia.sdk.engine.design.R
import com.garlato.navitia.sdk.engine.design.UIColor
import com.garlato.navitia.sdk.engine.design.extension.toHexColor
import com.garlato.navitia.sdk.engine.design.util.computeTextColor
import com.garlato.navitia.sdk.engine.toolbox.extension.containsWhere
import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.util.AutoCompletionListType
import com.garlato.navitia.sdk.ui.journey.core.util.AutoCompletionType
import com.garlato.navitia.sdk.ui.journey.core.util.BikeJourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.Constants
import com.garlato.navitia.sdk.ui.journey.core.util.extractMode
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.LinkType
import com.garlato.navitia.sdk.ui.journey.core.util.SectionQualifier
import com.garlato.navitia.sdk.ui.journey.domain.AutoCompletionDomain
import com.garlato.navitia.sdk.ui.journey.domain.AutoCompletionItemDomain
import com.garlato.navitia.sdk.ui.journey.domain.CarParkDomain
import com.garlato.navitia.sdk.ui.journey.domain.DeparturesDomain
import com.garlato.navitia.sdk.ui.journey.domain.FavoriteAddressDomain
import com.garlato.navitia.sdk.ui.journey.domain.FavoriteJourneyDomain
import com.garlato.navitia.sdk.ui.journey.domain.FavoritePoiDomain
import com.garlato.navitia.sdk.ui.journey.domain.FavoriteSectionDomain
import com.garlato.navitia.sdk.ui.journey.domain.FromToDomain
import com.garlato.navitia.sdk.ui.journey.domain.HistoryJourneyDomain
import com.garlato.navitia.sdk.ui.journey.domain.JourneyDomain
import com.garlato.navitia.sdk.ui.journey.domain.JourneysResultDomain
import com.garlato.navitia.sdk.ui.journey.domain.LineDomain
import com.garlato.navitia.sdk.ui.journey.domain.LinkDomain
import com.garlato.navitia.sdk.ui.journey.domain.SavedJourneysDomain
import com.garlato.navitia.sdk.ui.journey.domain.StopDomain
import kotlin.math.roundToInt

/**
 * Maps each journey independently and keeps input order. The journey type is decided first because
 * both the distance choice and the later grouping in toJourneysModel depend on it. The result is
 * mutable so the caller can set hasRealTime on each item afterwards.
 */
internal fun List<JourneyDomain>.toJourneyModels(): MutableList<JourneyResultModel> {
    return this.map { journey ->

        val burnedCalories = (journey.walkingDuration * Constants.CALORIES_PER_SECONDS_WALK + journey.bikeDuration * Constants.CALORIES_PER_SECONDS_BIKE).roundToInt().toString()

        // Collapsing to a set makes the qualifier checks below depend only on which kinds of
        // sections occur, not on how many or in what order.
        val sectionQualifiers = journey.sections.map { section -> SectionQualifier.find(section.type, section.mode) }.toSet()

        // True only when there is a car section and every qualifier in the journey lies in the
        // listed non-public-transport set. For example {WALKING, CAR} gives true, while adding any
        // qualifier outside the set gives false.
        val hasCarPark = (sectionQualifiers.contains(SectionQualifier.CAR) || sectionQualifiers.contains(SectionQualifier.CAR_NO_PARK))
                && (sectionQualifiers intersect setOf(
            SectionQualifier.BIKE,
            SectionQualifier.BSS,
            SectionQualifier.BSS_PUT_BACK,
            SectionQualifier.BSS_RENT,
            SectionQualifier.CAR,
            SectionQualifier.CAR_NO_PARK,
            SectionQualifier.CAR_WITH_PARK,
            SectionQualifier.TAXI,
            SectionQualifier.WALKING
        )) == sectionQualifiers

        // Same rule as hasCarPark, but it is triggered by a bike or bike-share section, so
        // {WALKING, BSS_RENT, BSS, BSS_PUT_BACK} counts as a bike journey.
        val hasBike = (sectionQualifiers.contains(SectionQualifier.BIKE) || sectionQualifiers.contains(SectionQualifier.BSS))
                && (sectionQualifiers intersect setOf(
            SectionQualifier.BIKE,
            SectionQualifier.BSS,
            SectionQualifier.BSS_PUT_BACK,
            SectionQualifier.BSS_RENT,
            SectionQualifier.CAR,
            SectionQualifier.CAR_NO_PARK,
            SectionQualifier.CAR_WITH_PARK,
            SectionQualifier.TAXI,
            SectionQualifier.WALKING
        )) == sectionQualifiers

        val hasRidesharing = journey.isRidesharing

        // The branches are checked in order, so a single walking section wins over everything
        // else. A ridesharing journey is never labelled CAR or BIKE, and a journey with both car
        // and bike sections becomes CAR.
        val journeyType = when {
            journey.sections.size == 1 && journey.sections.first().mode == SectionMode.WALKING.modeName -> JourneyType.WALK
            hasRidesharing -> JourneyType.RIDESHARING
            hasCarPark -> JourneyType.CAR
            hasBike -> JourneyType.BIKE
            else -> JourneyType.TRANSPORTS
        }

        // -1 marks "not computed". It stays -1 for transport and ridesharing journeys and for
        // bike-specific journeys with no street lengths. cyclePathPercent later truncates it to
        // -1.
        var bikeLaneRatio = -1f
        var distanceInKm = -1f

        // récupération du type de trajet bike
        val bikeType = if (journey.isBikeSpecific) {
            // Tags are tested in this order, so a journey tagged both "balanced" and "shortest" is
            // BALANCED. A bike-specific journey without any of these tags falls back to DEFAULT.
            when {
                "balanced" in journey.tags -> {
                    BikeJourneyType.BALANCED
                }
                "comfort" in journey.tags -> {
                    BikeJourneyType.CONVENIENT
                }
                "shortest" in journey.tags -> {
                    BikeJourneyType.FAST
                }
                else -> {
                    BikeJourneyType.DEFAULT
                }
            }
        } else {
            BikeJourneyType.DEFAULT
        }

        // Récupération du rapport distance avec piste cyclable et distance, et de la distance par rapport au type de trajet
        if (journey.isBikeSpecific) {
            // first throws NoSuchElementException when a bike-specific journey has no section
            // whose mode is bike. Only the first bike section feeds the ratio.
            val bikeSection = journey.sections.first { section -> section.mode == SectionMode.BIKE.modeName }
            var streetInformations = 0f
            for (streetInformation in bikeSection.streetInformations) {
                streetInformations += streetInformation.length
            }
            // The guard avoids a division by zero when there is no street information. Example:
            // streets of 300 and 700 with a cycle lane length of 250 give 250 / 1000 * 100 = 25,
            // so cyclePathPercent is 25.
            if (streetInformations > 0) {
                bikeLaneRatio = bikeSection.cycleLaneLength / streetInformations * 100
            }
            // Distances arrive in metres and are shown in kilometres, so a bikeDistance of 2500
            // becomes 2.5.
            distanceInKm = journey.bikeDistance.toFloat() / 1000
        } else when (journeyType) {
            JourneyType.BIKE -> distanceInKm = journey.bikeDistance.toFloat() / 1000
            JourneyType.CAR -> distanceInKm = journey.carDistance.toFloat() / 1000
            JourneyType.WALK -> distanceInKm = journey.walkingDistance.toFloat() / 1000
            JourneyType.TRANSPORTS -> {
                //Do nothing
            }
            JourneyType.RIDESHARING -> {
                //Do nothing
            }
        }

        val sections = journey.sections.toSectionModels()

        // pour filter les positions de parking
        val lastCarPark = sections
            .firstOrNull {
                (it.type to it.mode) == (SectionType.PARK to SectionMode.CAR)
            }

        val journeyPrice = journey.price.toPriceModel()

        var carPlace = false
        var carPlaceWarning = false
        var carPlaceLabel = ""

        // Si la mise en avant des parkings est activée et s'il y a un fromto sur la section de parking
        val journeyPriceModel = if (JourneyUI.instance.config.features.carParkingHighlight && lastCarPark?.fromToModel != null) {
            carPlace = lastCarPark.fromToModel.carPark.available
            carPlaceLabel = lastCarPark.fromToModel.name
            carPlaceWarning = !carPlace

            if (carPlace) {
                // Si parking physique et disponible (car must be available)
                lastCarPark.fromToModel.carPark.price
            } else {
                // Si parking physique et indisponible
                null
            }
        } else {
            journeyPrice
        }

        // distance and cyclePathPercent can still be -1 here for the cases noted above.
        JourneyResultModel(
            id = journey.id,
            travelId = journey.travelId,
            isReliable = "reliable" in journey.tags,
            isRidesharing = hasRidesharing,
            startTime = journey.startTime,
            endTime = journey.endTime,
            travelDuration = journey.travelDuration,
            firstLineId = journey.firstLine,
            firstRouteId = journey.firstRoute,
            fromStopArea = journey.fromStopArea.toStopAreaModel(),
            calorie = burnedCalories,
            ridesharingOfferCount = journey.offers.size,
            journeyType = journeyType,
            bikeJourneyType = bikeType,
            distance = distanceInKm,
            sections = sections,
            price = journeyPriceModel,
            carParkingAvailable = carPlace,
            carParkingName = carPlaceLabel,
            cyclePathPercent = bikeLaneRatio.toInt(),
            carbon = journey.carbon,
            viewType = 8
        )
    }.toMutableList()
}

internal fun List<LineDomain>.toLineModels(): List<LineModel> {
    return this.map { lineDomain ->
        lineDomain.toLineModel()
    }
}

/**
 * Flattens the lines of every mode group back into domain lines. toSet removes duplicates as
 * judged by the line model's equals and keeps first-seen order. Colors are converted back to hex
 * strings, so this works as the inverse of the line mapping for persistence or requests.
 */
internal fun List<ModeLinesModel>.reverseToLineDomains(): List<LineDomain> {
    return this.flatMap { it.lines }.toSet().map {
        LineDomain(
            code = it.code,
            color = it.color.toHexColor(),
            commercialModeId = it.commercialModeId,
            id = it.id,
            physicalModeId = it.physicalModeId,
            textColor = it.textColor.toHexColor()
        )
    }
}

/**
 * The result always starts with a home entry and then a work entry. When no saved address of that
 * type exists, a placeholder carries only the favorite type, name resource and viewType, so the
 * list is never shorter than two items. Only the first saved home and the first saved work are
 * used.
 */
internal fun List<FavoriteAddressDomain>.toFavoriteAddressAutoCompletionItemModels(): List<AutoCompletionItemModel> {
    val favoriteAddresses = mutableListOf<AutoCompletionItemModel>()

    val home = this.firstOrNull { it.type == FavoriteType.HOME.value }
    if (home == null) {
        favoriteAddresses.add(
            AutoCompletionItemModel(
                favoriteType = FavoriteType.HOME,
                nameRes = com.garlato.navitia.sdk.ui.journey.R.string.home,
                viewType = 2
            )
        )
    } else {
        favoriteAddresses.add(
            AutoCompletionItemModel(
                city = home.city,
                favoriteType = FavoriteType.HOME,
                houseNumber = home.houseNumber,
                id = home.id,
                nameRes = com.garlato.navitia.sdk.ui.journey.R.string.home,
                postalCode = home.postalCode,
                roadName = home.roadName,
                viewType = 2
            )
        )
    }

    val work = this.firstOrNull { it.type == FavoriteType.WORK.value }
    if (work == null) {
        favoriteAddresses.add(
            AutoCompletionItemModel(
                favoriteType = FavoriteType.WORK,
                nameRes = com.garlato.navitia.sdk.ui.journey.R.string.work,
                viewType = 2
            )
        )
    } else {
        favoriteAddresses.add(
            AutoCompletionItemModel(
                city = work.city,
                favoriteType = FavoriteType.WORK,
                houseNumber = work.houseNumber,
                id = work.id,
                nameRes = com.garlato.navitia.sdk.ui.journey.R.string.work,
                postalCode = work.postalCode,
                roadName = work.roadName,
                viewType = 2
            )
        )
    }

    // Addresses typed OTHER are appended after home and work in their original order. They use
    // their own name instead of a string resource.
    val otherAddresses = this.filter { it.type == FavoriteType.OTHER.value }.map { address ->
        val favoriteType = when (address.type) {
            FavoriteType.HOME.value -> FavoriteType.HOME
            FavoriteType.WORK.value -> FavoriteType.WORK
            else -> FavoriteType.OTHER
        }
        AutoCompletionItemModel(
            city = address.city,
            favoriteType = favoriteType,
            houseNumber = address.houseNumber,
            id = address.id,
            name = address.name,
            postalCode = address.postalCode,
            roadName = address.roadName,
            viewType = 2
        )
    }
    favoriteAddresses.addAll(otherAddresses)

    return favoriteAddresses
}

internal fun List<FavoriteJourneyDomain>.toFavoriteJourneyModels(): List<FavoriteJourneyModel> {
    return this.map { favoriteJourney ->
        FavoriteJourneyModel(
            travelId = favoriteJourney.travelId,
            from = favoriteJourney.from,
            fromId = favoriteJourney.fromId,
            to = favoriteJourney.to,
            toId = favoriteJourney.toId,
            sections = favoriteJourney.sections.toSectionModels(),
            isBikeSpecific = favoriteJourney.isBikeSpecific
        )
    }
}

internal fun List<FavoriteSectionDomain>.toSectionModels(): MutableList<SectionModel> {
    val sections = mutableListOf<SectionModel>()
    this.forEachIndexed { i, section ->

        // a bike street network section right after a bss_rent section is shown as bss
        val previousSection: FavoriteSectionDomain? = if (i != 0) this[i - 1] else null
        val mode = when {
            previousSection?.type == SectionType.BSS_RENT.typeName
                    && section.type == SectionType.STREET_NETWORK.typeName
                    && section.mode == SectionMode.BIKE.modeName -> SectionMode.BSS.modeName
            else -> extractMode(mode = section.mode, type = section.type, physicalMode = section.mode)
        }

        sections.add(
            SectionModel(
                code = section.code,
                color = UIColor.from(section.color).value,
                textColor = computeTextColor(section.color, section.textColor),
                lineId = section.lineId,
                mode = SectionMode.fromName(mode),
                type = SectionType.fromName(section.type),
                commercialModeId = section.commercialMode,
                duration = section.duration
            )
        )
    }
    return sections
}

/**
 * Uses the road name as the address text and the same viewType 4 for every POI, without any header
 * row.
 */
internal fun List<FavoritePoiDomain>.toFavoritePoiAutoCompletionItemModels(): List<AutoCompletionItemModel> {
    return this.map { poi ->
        AutoCompletionItemModel(
            id = poi.id,
            name = poi.name,
            address = poi.address.roadName,
            houseNumber = poi.address.houseNumber,
            city = poi.address.city,
            postalCode = poi.address.postalCode,
            viewType = 4
        )
    }
}

/**
 * Each item gets an icon and a main text chosen from its type. For addresses the main text is the
 * address and for POIs and stops it is the name. Other types keep iconResId -1 and an empty main
 * text.
 */
internal fun List<AutoCompletionItemDomain>.toAutoCompletionItemModels(showMenu: Boolean): List<AutoCompletionItemModel> {
    return this.map { autoCompletionItemDomain ->
        var iconResId = -1
        var mainText = ""
        when (autoCompletionItemDomain.type) {
            AutoCompletionType.ADDRESS -> {
                mainText = autoCompletionItemDomain.address
                iconResId = R.drawable.navitia_ic_address
            }
            AutoCompletionType.POI -> {
                mainText = autoCompletionItemDomain.name
                iconResId = R.drawable.navitia_ic_departure_map
            }
            AutoCompletionType.STOP_AREA, AutoCompletionType.STOP_POINT -> {
                mainText = autoCompletionItemDomain.name
                iconResId = R.drawable.navitia_ic_station
            }
            else -> {
                //nothing to do
            }
        }

        var label = ""
        // A distance of zero or less gives an empty label. From 1000 m upward it switches to
        // kilometres with two decimals, so 1234 shows as "1.23 km" and 850 as "850 m".
        // String.format uses the default locale, so the decimal separator can be a comma.
        if (autoCompletionItemDomain.distance > 0) {
            label = if (autoCompletionItemDomain.distance >= 1000) {
                "%.2f km".format(0.001 * autoCompletionItemDomain.distance)
            } else {
                "${autoCompletionItemDomain.distance} m"
            }
        }

        AutoCompletionItemModel(
            address = autoCompletionItemDomain.address,
            coords = autoCompletionItemDomain.coords,
            distance = label,
            iconRes = iconResId,
            type = autoCompletionItemDomain.type,
            id = autoCompletionItemDomain.id,
            modeLines = autoCompletionItemDomain.lines.toModeLinesModels(),
            name = mainText,
            showMenu = showMenu,
            osmRegionId = autoCompletionItemDomain.osmRegionId,
            viewType = 0
        )
    }
}

/**
 * Assembles one flat list for the autocompletion screen. The optional "my position" row comes
 * first, followed by header-and-items blocks in an order fixed by the list type. List types other
 * than RESULTS and HISTORY yield only the optional position row.
 */
internal fun AutoCompletionDomain.toAutoCompletionModel(
    autoCompletionListType: AutoCompletionListType,
    showMyPosition: Boolean
): AutoCompletionModel {
    val autoCompletionItems = mutableListOf<AutoCompletionItemModel>()
    // The item menu is enabled only when the list shows history.
    val autoCompletionItemModels = this.autoCompletions.toAutoCompletionItemModels(showMenu = autoCompletionListType == AutoCompletionListType.HISTORY)

    //Ma position
    if (showMyPosition) {
        // The list is still empty here, so index 0 just makes the position row explicitly the
        // first element.
        autoCompletionItems.add(0, AutoCompletionItemModel(viewType = 7))
    }

    when(autoCompletionListType) {
        // Results are regrouped into stations (stop areas and stop points together), places, then
        // addresses. A block and its header are left out when that group is empty, and items with
        // other types are dropped.
        AutoCompletionListType.RESULTS -> {
            val stopAreas = autoCompletionItemModels.filter { it.type == AutoCompletionType.STOP_AREA || it.type == AutoCompletionType.STOP_POINT }
            if (stopAreas.isNotEmpty()) {
                autoCompletionItems.add(AutoCompletionItemModel(nameRes = com.garlato.navitia.sdk.ui.journey.R.string.stations, viewType = 5))
                autoCompletionItems.addAll(stopAreas)
            }

            val poi = autoCompletionItemModels.filter { it.type == AutoCompletionType.POI }
            if (poi.isNotEmpty()) {
                autoCompletionItems.add(AutoCompletionItemModel(nameRes = com.garlato.navitia.sdk.ui.journey.R.string.places, viewType = 5))
                autoCompletionItems.addAll(poi)
            }

            val address = autoCompletionItemModels.filter { it.type == AutoCompletionType.ADDRESS }
            if (address.isNotEmpty()) {
                autoCompletionItems.add(AutoCompletionItemModel(nameRes = com.garlato.navitia.sdk.ui.journey.R.string.addresses, viewType = 5))
                autoCompletionItems.addAll(address)
            }
        }

        AutoCompletionListType.HISTORY -> {
            if (autoCompletionItemModels.isNotEmpty()) {
                autoCompletionItems.add(AutoCompletionItemModel(nameRes = com.garlato.navitia.sdk.ui.journey.R.string.history, viewType = 5))
                autoCompletionItems.addAll(autoCompletionItemModels)
            }

            // The favorites block is gated by the global bookmark flag.
            // toFavoriteAddressAutoCompletionItemModels always returns at least the home and work
            // entries, so with the flag on this check always passes and the favorite POIs follow
            // the addresses under the same header.
            if (JourneyUI.instance.config.features.bookmarkMode) {
                val favoriteAddresses = this.favoriteAddresses.toFavoriteAddressAutoCompletionItemModels()
                val favoritePois = this.favoritePois.toFavoritePoiAutoCompletionItemModels()

                if (favoriteAddresses.isNotEmpty()) {
                    autoCompletionItems.add(AutoCompletionItemModel(nameRes = com.garlato.navitia.sdk.ui.journey.R.string.favorites, viewType = 5))
                    autoCompletionItems.addAll(favoriteAddresses)
                    autoCompletionItems.addAll(favoritePois)
                }
            }
        }
        else -> {
        }
    }

    return AutoCompletionModel(isHistory = autoCompletionListType == AutoCompletionListType.HISTORY, items = autoCompletionItems)
}

/**
 * hasRealTime is copied onto every journey before grouping. Only the TRANSPORTS group is then
 * rebuilt as a sectioned list, and the other groups keep their plain mapped order.
 */
internal fun JourneysResultDomain.toJourneysModel(): JourneysModel {
    val journeyModels = this.journeys.toJourneyModels()
    journeyModels.forEach {
        it.hasRealTime = this.hasRealTimeRequested
    }
    val groupedJourneys = journeyModels.groupBy { it.journeyType }.toMutableMap()
    // A null group means no transport journeys. The TRANSPORTS key is still written back below,
    // holding an empty list.
    val reliable = groupedJourneys[JourneyType.TRANSPORTS]?.filter { it.isReliable } ?: listOf()
    val other = groupedJourneys[JourneyType.TRANSPORTS]?.filter { !it.isReliable } ?: listOf()
    val journeys = mutableListOf<JourneyResultModel>()
    if (reliable.isNotEmpty()) {
        journeys.add(JourneyResultModel(nameRes = com.garlato.navitia.sdk.ui.journey.R.string.reliable_journeys, viewType = 5))
        journeys.addAll(reliable)
    }
    // The "other journeys" header appears only when a reliable block precedes it. When no journey
    // is reliable, the unreliable ones are listed without any header.
    if (other.isNotEmpty()) {
        if (reliable.isNotEmpty()) {
            journeys.add(JourneyResultModel(nameRes = com.garlato.navitia.sdk.ui.journey.R.string.other_journeys, viewType = 5))
        }
        journeys.addAll(other)
    }
    groupedJourneys[JourneyType.TRANSPORTS] = journeys

    return JourneysModel(
            this.origin,
            this.destination,
            this.hasRealTimeRequested,
            groupedJourneys,
            this.requestTimestamp,
            this.links.toLinkModels()
    )
}

/**
 * History comes before favorites, each behind its own header. A header is added only when its list
 * is non-empty, so an empty input gives an empty list.
 */
internal fun SavedJourneysDomain.toSavedJourneyModels(): List<JourneyListItemModel> {
    val savedJourneys = mutableListOf<JourneyListItemModel>()

    if (this.history.isNotEmpty()) {
        savedJourneys.add(HeaderModel(com.garlato.navitia.sdk.ui.journey.R.string.history))
        savedJourneys.addAll(this.history.toHistoryJourneyModels())
    }

    if (this.favorites.isNotEmpty()) {
        savedJourneys.add(HeaderModel(com.garlato.navitia.sdk.ui.journey.R.string.favorite_journeys))
        savedJourneys.addAll(this.favorites.toFavoriteJourneyModels())
    }

    return savedJourneys
}

/**
 * Keeps only links whose type names match previous or next. Any other link type is dropped, so the
 * result can be shorter than the input.
 */
internal fun List<LinkDomain>.toLinkModels(): List<LinkModel> {
    return this.mapNotNull {
        val linkType = when (it.type) {
            LinkType.PREVIOUS.typeName -> LinkType.PREVIOUS
            LinkType.NEXT.typeName -> LinkType.NEXT
            else -> null
        }
        linkType?.let { type -> LinkModel(it.href, type) }
    }
}

internal fun List<HistoryJourneyDomain>.toHistoryJourneyModels(): List<HistoryJourneyModel> {
    return this.map {
        HistoryJourneyModel(it.from, it.fromId, it.to, it.toId, it.historyId)
    }
}

internal fun FromToDomain.toFromToModel(): FromToModel {

    return FromToModel(name = this.name, carPark = this.poi.carPark.toCarParkModel())
}

internal fun CarParkDomain.toCarParkModel(): CarParkModel {
    return CarParkModel(
            available = this.available,
            price = this.price.toPriceModel()
    )
}

/**
 * Groups lines by the pair of commercial and physical mode, keeping first-seen order, and then
 * folds all train-like physical modes into one entry.
 */
internal fun List<LineDomain>.toModeLinesModels(): MutableList<ModeLinesModel> {
    val lines = this.toLineModels()
    val modes = lines.groupBy { Pair(it.commercialModeId, it.physicalModeId) }.map {
        ModeLinesModel(it.key.first, it.key.second, it.value)
    }.toMutableList()

    // all train-like physical modes are merged into a single train entry at the first train position
    val trainModes = modes.withIndex().filter {
        it.value.physicalMode == "physical_mode:Train"
            || it.value.physicalMode == "physical_mode:RapidTransit"
            || it.value.physicalMode == "physical_mode:LocalTrain"
            || it.value.physicalMode == "physical_mode:LongDistanceTrain"
    }.associate { it.index to it.value }

    if (trainModes.isNotEmpty()) {
        modes.removeAll { mode ->
            mode.physicalMode == "physical_mode:Train"
                || mode.physicalMode == "physical_mode:RapidTransit"
                || mode.physicalMode == "physical_mode:LocalTrain"
                || mode.physicalMode == "physical_mode:LongDistanceTrain"
        }

        val trainLines = mutableListOf<LineModel>()
        trainModes.forEach {
            trainLines.addAll(it.value.lines)
        }
        // Every group before the first train index is non-train, so after the removal that index
        // still points to the same place. Continuing the example, [Bus, Metro] becomes [Bus,
        // Train, Metro], with the merged entry holding both groups' lines under an empty
        // commercial mode id.
        modes.add(trainModes.keys.first(), ModeLinesModel("", "physical_mode:Train", trainLines))
    }

    return modes
        .filter {
            // The filter drops any group left without lines, including a merged train entry if all
            // train groups were empty.
            it.lines.isNotEmpty()
        }.toMutableList()
}

internal fun DeparturesDomain.toDeparturesModel(): DeparturesModel {

    // Only the first three passages are kept, in their given order. The real-time flag is true
    // when at least one of those three is real time, and passages after the third do not affect
    // it.
    val departures = this.passages.map{
        it.departureDateTime to it.isRealTime
    }.take(3)

    return DeparturesModel(this.currentDateTime, departures.map { it.first }.toMutableList(), departures.containsWhere { departure -> departure.second })
}

internal fun StopDomain.toStopAreaModel(): StopAreaModel {
    return StopAreaModel(this.id, this.name)
}
