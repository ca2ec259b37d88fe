/*
 * Converts API response models and locally cached entities into the domain models used by the
 * journey UI. A journey search flows from toJourneysResultDomain through toJourneyDomains and
 * toJourneyDomain into toSectionDomains, which in turn calls the place, stop, path, time and
 * disruption mappers. Date strings are parsed with the fixed pattern yyyyMMdd'T'HHmmss, mostly in
 * the timezone held by JourneyUI.instance. The disruption contributor filter in
 * JourneyUI.instance.config also shapes the output. Optional values usually become -1, an empty
 * string or an empty placeholder object, while values read with !! are required and throw
 * NullPointerException when absent.
 */
package com.garlato.navitia.sdk.ui.journey.data

import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.data.expert.Address
import com.garlato.navitia.sdk.data.expert.Admin
import com.garlato.navitia.sdk.data.expert.CarPark
import com.garlato.navitia.sdk.data.expert.Channel
import com.garlato.navitia.sdk.data.expert.Context
import com.garlato.navitia.sdk.data.expert.Coord
import com.garlato.navitia.sdk.data.expert.Cost
import com.garlato.navitia.sdk.data.expert.Departures
import com.garlato.navitia.sdk.data.expert.Disruption
import com.garlato.navitia.sdk.data.expert.Elevation
import com.garlato.navitia.sdk.data.expert.Fare
import com.garlato.navitia.sdk.data.expert.Journey
import com.garlato.navitia.sdk.data.expert.Journeys
import com.garlato.navitia.sdk.data.expert.Line
import com.garlato.navitia.sdk.data.expert.LinkSchema
import com.garlato.navitia.sdk.data.expert.Note
import com.garlato.navitia.sdk.data.expert.Passage
import com.garlato.navitia.sdk.data.expert.Path
import com.garlato.navitia.sdk.data.expert.PathWay
import com.garlato.navitia.sdk.data.expert.Period
import com.garlato.navitia.sdk.data.expert.Place
import com.garlato.navitia.sdk.data.expert.PlacesNearby
import com.garlato.navitia.sdk.data.expert.Poi
import com.garlato.navitia.sdk.data.expert.Section
import com.garlato.navitia.sdk.data.expert.Severity
import com.garlato.navitia.sdk.data.expert.StopArea
import com.garlato.navitia.sdk.data.expert.StopDateTime
import com.garlato.navitia.sdk.data.expert.StopPoint
import com.garlato.navitia.sdk.data.expert.StreetInformation
import com.garlato.navitia.sdk.data.expert.Ticket
import com.garlato.navitia.sdk.data.expert.VJDisplayInformation
import com.garlato.navitia.sdk.data.expert.VehicleJourneyPositions
import com.garlato.navitia.sdk.data.expert.VehiclePositions1
import com.garlato.navitia.sdk.engine.design.UIColor
import com.garlato.navitia.sdk.engine.router.core.SharedData
import com.garlato.navitia.sdk.engine.toolbox.extension.parseDateTime
import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType
import com.garlato.navitia.sdk.engine.toolbox.model.TransportOccupancy
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.util.AutoCompletionType
import com.garlato.navitia.sdk.ui.journey.core.util.LinkType
import com.garlato.navitia.sdk.ui.journey.core.util.PoiStatus
import com.garlato.navitia.sdk.ui.journey.data.cache.IdentifiableJourney
import com.garlato.navitia.sdk.ui.journey.domain.AddressDomain
import com.garlato.navitia.sdk.ui.journey.domain.AdministrativeRegionDomain
import com.garlato.navitia.sdk.ui.journey.domain.AutoCompletionItemDomain
import com.garlato.navitia.sdk.ui.journey.domain.CarParkDomain
import com.garlato.navitia.sdk.ui.journey.domain.CoordDomain
import com.garlato.navitia.sdk.ui.journey.domain.CyclePathTypeDomain
import com.garlato.navitia.sdk.ui.journey.domain.DeparturesDomain
import com.garlato.navitia.sdk.ui.journey.domain.DisplayInformationsDomain
import com.garlato.navitia.sdk.ui.journey.domain.DisruptionDomain
import com.garlato.navitia.sdk.ui.journey.domain.ElevationDomain
import com.garlato.navitia.sdk.ui.journey.domain.FavoriteAddressDomain
import com.garlato.navitia.sdk.ui.journey.domain.FavoriteJourneyDomain
import com.garlato.navitia.sdk.ui.journey.domain.FavoritePoiDomain
import com.garlato.navitia.sdk.ui.journey.domain.FavoriteSectionDomain
import com.garlato.navitia.sdk.ui.journey.domain.FromToDomain
import com.garlato.navitia.sdk.ui.journey.domain.HistoryJourneyDomain
import com.garlato.navitia.sdk.ui.journey.domain.JourneyDomain
import com.garlato.navitia.sdk.ui.journey.domain.JourneysResultDomain
import com.garlato.navitia.sdk.ui.journey.domain.LineCodeModeDomain
import com.garlato.navitia.sdk.ui.journey.domain.LineDomain
import com.garlato.navitia.sdk.ui.journey.domain.LinkDomain
import com.garlato.navitia.sdk.ui.journey.domain.NearbyStopDomain
import com.garlato.navitia.sdk.ui.journey.domain.NoteDomain
import com.garlato.navitia.sdk.ui.journey.domain.PassageDomain
import com.garlato.navitia.sdk.ui.journey.domain.PathDomain
import com.garlato.navitia.sdk.ui.journey.domain.PeriodDomain
import com.garlato.navitia.sdk.ui.journey.domain.PoiDomain
import com.garlato.navitia.sdk.ui.journey.domain.PriceDomain
import com.garlato.navitia.sdk.ui.journey.domain.RidesharingOfferDomain
import com.garlato.navitia.sdk.ui.journey.domain.RoadmapDomain
import com.garlato.navitia.sdk.ui.journey.domain.SectionDomain
import com.garlato.navitia.sdk.ui.journey.domain.StopDateTimeDomain
import com.garlato.navitia.sdk.ui.journey.domain.StopDomain
import com.garlato.navitia.sdk.ui.journey.domain.StreetInformationDomain
import com.garlato.navitia.sdk.ui.journey.domain.TicketDomain
import com.garlato.navitia.sdk.ui.journey.domain.VehicleDomain
import com.garlato.navitia.sdk.ui.journey.domain.VehiclePositionDomain
import com.garlato.navitia.sdk.ui.journey.domain.ViaDomain
import com.garlato.navitia.sdk.ui.journey.presentation.model.toCoord

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Builds autocompletion items from cached rows joined with their lines. A row whose stored type
 * string matches none of the four known types yields null and is removed by filterNotNull, so the
 * result can be shorter than the input.
 */
fun List<AutoCompletionWithLines>.entityToAutoCompletionDomains(): List<AutoCompletionItemDomain> {
    // Most recent entries (highest uid) first
    return this.sortedByDescending { it.autoCompletion.uid }.map {
        // The cached type is a raw string, so it is compared against each enum's value rather than
        // parsed.
        val autoCompletionType = when (it.autoCompletion.type) {
            AutoCompletionType.ADDRESS.value -> AutoCompletionType.ADDRESS
            AutoCompletionType.POI.value -> AutoCompletionType.POI
            AutoCompletionType.STOP_AREA.value -> AutoCompletionType.STOP_AREA
            AutoCompletionType.STOP_POINT.value -> AutoCompletionType.STOP_POINT
            else -> null
        }
        // Only a recognised type produces an item; the lines attached to the row are converted
        // with entityToLineDomains.
        autoCompletionType?.let { auto ->
            AutoCompletionItemDomain(
                address = it.autoCompletion.address,
                id = it.autoCompletion.id,
                coords = if (it.autoCompletion.lat != null && it.autoCompletion.lon != null) {
                    // Coordinates are built only when both lat and lon are stored; if either is
                    // missing the item gets null coords instead of a partial point.
                    LatLng(it.autoCompletion.lat!!, it.autoCompletion.lon!!)
                } else {
                    null
                },
                type = auto,
                name = it.autoCompletion.name,
                lines = it.lines.entityToLineDomains(),
                osmRegionId = it.autoCompletion.osmRegionId
            )
        }
    }.filterNotNull()

}

/**
 * Sorts ascending by uid, the opposite of the descending order used for cached autocompletion
 * rows.
 */
fun List<JourneyEntity>.entityToHistoryJourneyDomains(): List<HistoryJourneyDomain> {
    return this.sortedBy { entity -> entity.uid }.map { entity ->
            HistoryJourneyDomain(
                from = entity.from,
                fromId = entity.fromId,
                historyId = entity.historyId,
                to = entity.to,
                toId = entity.toId,
            )
        }
}

/**
 * Copies each cached line field for field and keeps list order; the entity's commercialMode and
 * physicalMode become the domain's mode ids.
 */
fun List<LineEntity>.entityToLineDomains(): List<LineDomain> =
    this.map {
        LineDomain(
            code = it.code,
            color = it.color,
            commercialModeId = it.commercialMode,
            id = it.id,
            physicalModeId = it.physicalMode,
            textColor = it.textColor
        )
    }

/**
 * The coord is required and throws when null; toFromToDomain passes emptyAddress() when a place
 * has no address.
 */
fun Address.toAddressDomain(): AddressDomain =
    AddressDomain(
        coord = this.coord!!.toCoordDomain(),
        id = this.id,
        label = this.label
    )

/**
 * Turns API places into autocompletion items. Each branch fills only the fields that apply to its
 * type, and mapNotNull drops places whose embeddedType matches none of the four handled types.
 */
fun List<Place>.toAutoCompletionDomains(): List<AutoCompletionItemDomain> =
    this.mapNotNull { place ->
        var auto: AutoCompletionType? = null
        // These defaults remain for fields a branch does not set; for example a STOP_AREA item
        // keeps address "" and an ADDRESS item keeps name "" and no lines.
        var address = ""
        var coord = LatLng(0.0, 0.0)
        var lines = emptyList<LineDomain>()
        var name = ""
        var osmRegionId = ""
        // The four branches are exclusive, so at most one of them sets auto; if none sets it the
        // place is dropped below.
        place.embeddedType.value.let { value ->
            if (value == AutoCompletionType.ADDRESS.value) {
                auto = AutoCompletionType.ADDRESS
                // For an address both the label and the coord are required, and a missing one
                // throws; other address fields are optional.
                address = place.address?.label!!
                coord = place.address?.coord!!.let { LatLng(it.lat.toDouble(), it.lon.toDouble()) }
                // The region id comes from the first administrative region with level 4, or ""
                // when there is none; the same rule is repeated in every branch.
                osmRegionId = place.address?.administrativeRegions?.find { it.level == 4 }?.id ?: ""
            } else if (value == AutoCompletionType.POI.value) {
                auto = AutoCompletionType.POI
                name = place.poi?.name ?: ""
                address = place.poi?.address?.label ?: ""
                // For a POI the name and address label fall back to "", but the coord is required.
                coord = place.poi?.coord!!.let { LatLng(it.lat.toDouble(), it.lon.toDouble()) }
                osmRegionId = place.poi?.administrativeRegions?.find { it.level == 4 }?.id ?: ""
            } else if (value == AutoCompletionType.STOP_AREA.value) {
                auto = AutoCompletionType.STOP_AREA
                name = place.stopArea?.label ?: ""
                coord = place.stopArea?.coord!!.let { LatLng(it.lat.toDouble(), it.lon.toDouble()) }
                // Only stop areas and stop points carry lines; their Line objects go through
                // toLineDomains, so blank line colours get defaults there.
                lines = place.stopArea?.lines?.toLineDomains() ?: emptyList()
                osmRegionId = place.stopArea?.administrativeRegions?.find { it.level == 4 }?.id ?: ""
            } else if (value == AutoCompletionType.STOP_POINT.value) {
                auto = AutoCompletionType.STOP_POINT
                name = place.stopPoint?.label ?: ""
                coord = place.stopPoint?.coord!!.let { LatLng(it.lat.toDouble(), it.lon.toDouble()) }
                lines = place.stopPoint?.lines?.toLineDomains() ?: emptyList()
                osmRegionId = place.stopPoint?.administrativeRegions?.find { it.level == 4 }?.id ?: ""
            }
        }
        // A null auto means the place matched no branch, and mapNotNull then leaves it out.
        auto?.let {
            AutoCompletionItemDomain(
                address = address,
                id = place.id,
                coords = coord,
                type = it,
                name = name,
                lines = lines,
                distance = try {
                    // Any throwable during the conversion yields -1, so a distance of -1 marks a
                    // value that could not be read.
                    place.distance.toInt()
                } catch (e: Throwable) {
                    -1
                },
                osmRegionId = osmRegionId
            )
        }
    }

/**
 * The coord is required; toFromToDomain passes emptyAdministrativeRegion() when a place has none.
 */
fun Admin.toAdministrativeRegionDomain(): AdministrativeRegionDomain =
    AdministrativeRegionDomain(
        coord = this.coord!!.toCoordDomain(),
        id = this.id,
        name = this.name,
        zipCode = this.zipCode
    )

/**
 * A car park without a price gets value -1f and currency "", the same sentinel that
 * Fare.toPriceDomain uses when no fare is found.
 */
fun CarPark.toCarParkDomain(): CarParkDomain =
    CarParkDomain(
        available = this.availability,
        price = PriceDomain(
            value = this.price?.amount ?: -1f,
            currency = this.price?.currency ?: ""
        )
    )

/**
 * Widens the API Float coordinates to Double.
 */
fun Coord.toCoordDomain(): CoordDomain =
    CoordDomain(
        lat = this.lat.toDouble(),
        lon = this.lon.toDouble()
    )

// GeoJSON coordinates are [longitude, latitude]
fun List<List<Float>>.toCoordDomains(): List<CoordDomain> =
    this.map { coordinate ->
        CoordDomain(lat = coordinate[1].toDouble(), lon = coordinate[0].toDouble())
    }

/**
 * Unlike the other mappers, the current time is parsed in the timezone given by the response
 * context rather than JourneyUI's timezone; both context and currentDatetime are required.
 */
fun Departures.toDeparturesDomain(): DeparturesDomain =
    DeparturesDomain(
        currentDateTime = this.context?.currentDatetime!!.parseDateTime(
            "yyyyMMdd'T'HHmmss",
            this.context?.timezone
        ),
        passages = this.departures.toPassageDomains()
    )

/**
 * The line code mode comes from the colour pair through toLineCodeModeDomain, so a white line
 * colour results in STROKE.
 */
fun VJDisplayInformation.toDisplayInformationsDomain(): DisplayInformationsDomain =
    DisplayInformationsDomain(
        code = this.code,
        color = this.color,
        commercialMode = this.commercialMode,
        direction = this.direction,
        lineCodeMode = (this.color to this.textColor).toLineCodeModeDomain(),
        links = this.links.toLinkDomains(),
        network = this.network,
        physicalMode = this.physicalMode,
        textColor = this.textColor,
    )

/**
 * Maps each disruption and assigns a numeric level from its severity effect; the severity effect
 * is required for the effect field. toSectionDomains keeps the highest level among a section's
 * disruptions.
 */
fun List<Disruption>.toDisruptionDomains(): List<DisruptionDomain> =
    this.map { disruption ->
        DisruptionDomain(
            effect = disruption.severity?.effect?.value!!,
            id = disruption.id,
            level = when (disruption.severity?.effect) {
                // NO_SERVICE gets 103, the partial effects listed next get 102, OTHER_EFFECT and
                // UNKNOWN_EFFECT get 101, and any other effect or a missing one gets 100. For
                // example, a disruption with effect DETOUR gets level 102.
                Severity.Effect.NO_SERVICE -> 103
                Severity.Effect.REDUCED_SERVICE,
                Severity.Effect.SIGNIFICANT_DELAYS,
                Severity.Effect.DETOUR,
                Severity.Effect.ADDITIONAL_SERVICE,
                Severity.Effect.MODIFIED_SERVICE,
                Severity.Effect.STOP_MOVED -> 102
                Severity.Effect.OTHER_EFFECT,
                Severity.Effect.UNKNOWN_EFFECT -> 101
                else -> 100
            },
            message = disruption.messages.find {
                // The message is the text of the first message whose channel lists MOBILE or WEB,
                // or "" when there is none.
                it.channel?.types?.contains(Channel.Types.MOBILE) == true || it.channel?.types?.contains(Channel.Types.WEB) == true
            }?.text ?: "",
            periods = disruption.applicationPeriods.toPeriodDomains(),
            title = disruption.messages.find {
                // The title is taken from a message whose channel lists TITLE, which is
                // independent of the message chosen above.
                it.channel?.types?.contains(Channel.Types.TITLE) == true
            }?.text ?: ""
        )
    }

/**
 * The elevation value becomes altitude, and list order is kept.
 */
fun List<Elevation>.toElevationDomains(): List<ElevationDomain> =
    this.map { elevation ->
        ElevationDomain(
            distanceFromStart = elevation.distanceFromStart,
            altitude = elevation.elevation
        )
    }

/**
 * Copies each saved address bookmark field for field.
 */
fun List<SharedData.AddressBookmark>.toFavoriteAddressDomains(): List<FavoriteAddressDomain> =
    this.map { bookmark ->
        FavoriteAddressDomain(
            id = bookmark.id,
            name = bookmark.name,
            houseNumber = bookmark.houseNumber,
            roadName = bookmark.roadName,
            postalCode = bookmark.postalCode,
            city = bookmark.city,
            type = bookmark.type
        )
    }

/**
 * The nested section bookmarks are converted with toFavoriteSectionDomains, so a saved journey
 * keeps its section summary.
 */
fun List<SharedData.JourneyBookmark>.toFavoriteJourneyDomains(): List<FavoriteJourneyDomain> =
    this.map { bookmark ->
        FavoriteJourneyDomain(
            travelId = bookmark.travelId,
            from = bookmark.from,
            fromId = bookmark.fromId,
            isBikeSpecific = bookmark.isBikeSpecific,
            sections = bookmark.sections.toFavoriteSectionDomains(),
            to = bookmark.to,
            toId = bookmark.toId,
        )
    }

/**
 * The embedded address is built with the same field mapping as toFavoriteAddressDomains, but for a
 * single bookmark.
 */
fun List<SharedData.PoiBookmark>.toFavoritePoiDomains(): List<FavoritePoiDomain> =
    this.map { bookmark ->
        FavoritePoiDomain(
            address = FavoriteAddressDomain(
                id = bookmark.address.id,
                name = bookmark.address.name,
                houseNumber = bookmark.address.houseNumber,
                roadName = bookmark.address.roadName,
                postalCode = bookmark.address.postalCode,
                city = bookmark.address.city,
                type = bookmark.address.type
            ),
            id = bookmark.id,
            name = bookmark.name,
            providerId = bookmark.providerId,
            typeId = bookmark.typeId
        )
    }

/**
 * Copies each saved section bookmark field for field.
 */
fun List<SharedData.SectionBookmark>.toFavoriteSectionDomains(): List<FavoriteSectionDomain> =
    this.map { bookmark ->
        FavoriteSectionDomain(
            code = bookmark.code,
            color = bookmark.color,
            commercialMode = bookmark.commercialMode,
            duration = bookmark.duration,
            lineId = bookmark.lineId,
            mode = bookmark.mode,
            textColor = bookmark.textColor,
            type = bookmark.type
        )
    }

/**
 * Every nested object is always built. A missing address, region, POI, stop area or stop point is
 * replaced by an empty placeholder, so the result holds no null sub-objects as long as the
 * placeholders carry coordinates. The stop area falls back first to the stop point's parent stop
 * area and only then to the placeholder.
 */
fun Place.toFromToDomain(): FromToDomain =
    FromToDomain(
        address = (this.address ?: emptyAddress()).toAddressDomain(),
        administrativeRegion = (this.administrativeRegion
            ?: emptyAdministrativeRegion()).toAdministrativeRegionDomain(),
        embeddedType = this.embeddedType.value,
        id = this.id,
        name = this.name,
        poi = (this.poi ?: emptyPoi()).toPoiDomain(),
        stopArea = (this.stopArea ?: this.stopPoint?.stopArea
            ?: emptyStopArea()).toStopDomain(),
        stopPoint = (this.stopPoint ?: emptyStopPoint()).toStopDomain()
    )

/**
 * Maps one journey. Its first public or on-demand transport section supplies fromStopArea,
 * firstLine and firstRoute. Missing durations and distances become -1, and the start and end times
 * are parsed in JourneyUI's timezone.
 */
fun Journey.toJourneyDomain(journeyId: String, travelId: String, disruptions: List<Disruption>, isBikeSpecific : Boolean = false): JourneyDomain {
    // First public or on-demand transport section of the journey
    val section = this.sections.find {
        // The section type is compared as a raw string with each SectionType's typeName.
        it.type?.value == SectionType.PUBLIC_TRANSPORT.typeName
                || it.type?.value == SectionType.ON_DEMAND_TRANSPORT.typeName
    }
    // A journey without any public or on-demand section, such as a walk-only journey, gets the
    // empty placeholder stop area, and its firstLine and firstRoute become "".
    val stopArea = section?.from?.stopPoint?.stopArea ?: emptyStopArea()
    // The ridesharing flag and the offers are derived from the journey's tags, not from its
    // section modes.
    return JourneyDomain(
        endTime = this.arrivalDateTime.parseDateTime(
            "yyyyMMdd'T'HHmmss",
            JourneyUI.instance.timezone
        ),
        bikeDuration = this.durations?.bike ?: -1,
        bikeDistance = this.distances?.bike ?: -1,
        carbon = this.co2Emission.value ,
        carDistance = this.distances?.car ?: -1,
        travelDuration = this.durations?.total ?: -1,
        fromStopArea = stopArea.toStopDomain(),
        startTime = this.departureDateTime.parseDateTime(
            "yyyyMMdd'T'HHmmss",
            JourneyUI.instance.timezone
        ),
        id = journeyId,
        sections = this.sections.toSectionDomains(disruptions),
        price = this.fare.toPriceDomain(),
        travelId = travelId,
        isBikeSpecific = isBikeSpecific,
        walkingDuration = this.durations?.walking ?: -1,
        walkingDistance = this.distances?.walking ?: -1,
        firstLine = section?.links?.find { it.type == LinkType.LINE.typeName }?.id ?: "",
        firstRoute = section?.links?.find { it.type == LinkType.ROUTE.typeName }?.id ?: "",
        tags = this.tags,
        isRidesharing = tags.contains(SectionType.RIDESHARING.typeName),
        offers = if (tags.contains(SectionType.RIDESHARING.typeName))
            this.sections.first {
                // A ridesharing-tagged journey must have a street-network section with ridesharing
                // mode, otherwise first() throws NoSuchElementException. Every RIDESHARING section
                // of every ridesharing journey becomes an offer priced with that ridesharing
                // journey's total fare, which is required, so offers follow the order of
                // ridesharingJourneys and then of their sections.
                it.type?.value == SectionType.STREET_NETWORK.typeName
                        && it.mode?.value == SectionMode.RIDESHARING.modeName
            }.ridesharingJourneys.flatMap { ridesharingJourney ->
                ridesharingJourney.sections.filter {
                    // Only RIDESHARING sections become offers; any other sections of a ridesharing
                    // journey are skipped.
                    it.type?.value == SectionType.RIDESHARING.typeName
                }.map { ridesharingSection ->
                    ridesharingSection.toRidesharingOfferDomain(cost = ridesharingJourney.fare.total!!)
                }
            }
        else emptyList()
    )
}

/**
 * Each journey keeps its own id and travelId, while all of them share the same response-wide
 * disruption list and bike flag.
 */
fun List<IdentifiableJourney>.toJourneyDomains(
    disruptions: List<Disruption>, isBikeSpecific: Boolean
): List<JourneyDomain> =
    this.map {
        // The disruptions are passed down to toSectionDomains, which keeps only the ones each
        // section links to.
        it.journey.toJourneyDomain(
            journeyId = it.id,
            travelId = it.travelId,
            disruptions = disruptions,
            isBikeSpecific = isBikeSpecific
        )
    }

fun Journeys.toJourneysResultDomain(
    identifiedJourneys: List<IdentifiableJourney>, isBikeSpecific : Boolean
): JourneysResultDomain {
    // first() throws NoSuchElementException on an empty journeys list, so it is read lazily and
    // only a successful response must carry at least one journey.
    val journey by lazy { this.journeys.first() }
    // A response without an error produces a full result. A response with an error produces only
    // the error id and the context's current datetime, and both of those are required.
    return if (this.error == null) {
        // Origin and destination names come from the first journey's first and last sections, so
        // the journey must have at least one section.
        JourneysResultDomain(
            destination = journey.sections.last().to?.name ?: "",
            disruptions = this.disruptions.toDisruptionDomains(),
            origin = journey.sections.first().from?.name ?: "",
            journeys = identifiedJourneys.toJourneyDomains(this.disruptions, isBikeSpecific),
            links = this.links.toLinkDomains(),
            requestDateTime = journey.requestedDateTime,
            tickets = this.tickets.filter {
                // Tickets whose id contains "unknown_ticket" are left out of the result.
                !it.id.contains("unknown_ticket")
            }.toTicketDomains()
        )
    } else {
        // On the error path requestDateTime is the raw context string, while on the success path
        // it is the first journey's requestedDateTime.
        JourneysResultDomain(
            error = this.error?.id!!,
            requestDateTime = this.context?.currentDatetime!!
        )
    }
}

/**
 * Picks how a line code badge is drawn. The result is NONE when both colours are null or blank,
 * STROKE when color is set and UIColor.from gives the same value as white, and SOLID otherwise.
 * For example, (" ", null) gives NONE.
 */
fun Pair<String?, String?>.toLineCodeModeDomain(): LineCodeModeDomain =
    this.let { (color, textColor) ->
        if (!color.isNullOrBlank() || !textColor.isNullOrBlank()) {
            // A null color with only textColor set is drawn solid.
            if (color != null && UIColor.from(color).value == UIColor.white().value) {
                // A line colour that equals white is drawn as an outline.
                LineCodeModeDomain.STROKE
            } else {
                // Any other colour, and any pair where only textColor is set, is drawn filled.
                LineCodeModeDomain.SOLID
            }
        } else {
            LineCodeModeDomain.NONE
        }
    }

/**
 * A blank colour or text colour is replaced with a fixed default, so the domain line always has
 * both. The commercial mode is required, and the physical mode id is taken from the last physical
 * mode, which throws if the list is empty.
 */
fun Line.toLineDomain(): LineDomain =
    LineDomain(
        code = this.code,
        color =  this.color.let { if (it.isBlank()) "000000" else it },
        commercialModeId = this.commercialMode?.id!!,
        id = this.id,
        physicalModeId = this.physicalModes.last().id,
        textColor = this.textColor.let { if (it.isBlank()) "FFFFFF" else it },
    )

/**
 * Keeps the order of the input list; each line goes through toLineDomain's defaults and required
 * fields.
 */
fun List<Line>.toLineDomains(): List<LineDomain> =
    this.map { line ->
        line.toLineDomain()
    }

/**
 * Copies href, id and type. Lookups such as LinkType.LINE or LinkType.TICKET are done on the
 * result by comparing type.
 */
fun List<LinkSchema>.toLinkDomains(): List<LinkDomain> =
    this.map { link ->
        LinkDomain(
            href = link.href,
            id = link.id,
            type = link.type
        )
    }

/**
 * The note's value becomes the domain text.
 */
fun List<Note>.toNoteDomains(): List<NoteDomain> =
    this.map { note ->
        NoteDomain(
            id = note.id,
            text = note.value
        )
    }

/**
 * Each passage must have a stop date time with a departure; otherwise the let yields null and the
 * trailing !! throws. isRealTime is true only when dataFreshness is exactly "realtime".
 */
fun List<Passage>.toPassageDomains(): List<PassageDomain> =
    this.map { passage ->
        PassageDomain(
            departureDateTime = passage.stopDateTime?.let {
                // Parsed in JourneyUI's timezone, unlike the departures board's current time,
                // which uses the response context's timezone.
                if (it.departureDateTime != null) it.departureDateTime!!.parseDateTime(
                    "yyyyMMdd'T'HHmmss",
                    JourneyUI.instance.timezone
                ) else null
            }!!,
            isRealTime = passage.stopDateTime?.dataFreshness?.value == "realtime"
        )
    }

/**
 * The start coordinate stays null when the path has no instruction start coordinate.
 */
fun List<Path>.toPathDomains(): List<PathDomain> =
    this.map { path ->
        PathDomain(
            direction = path.direction,
            duration = path.duration,
            length = path.length,
            name = path.name,
            startCoordinate = path.instructionStartCoordinate?.toCoordDomain()
        )
    }

/**
 * Both ends of each application period are parsed in JourneyUI's timezone.
 */
fun List<Period>.toPeriodDomains(): List<PeriodDomain> =
    this.map { period ->
        PeriodDomain(
            begin = period.begin.parseDateTime(
                "yyyyMMdd'T'HHmmss",
                JourneyUI.instance.timezone
            ),
            end = period.end.parseDateTime(
                "yyyyMMdd'T'HHmmss",
                JourneyUI.instance.timezone
            )
        )
    }

/**
 * Missing stands or a missing car park are replaced with empty placeholders, so the bike and car
 * counts always come from some object. The stand status strings "open", "closed" and "unavailable"
 * map to matching statuses, and anything else, including null, maps to UNKNOWN. The POI coord is
 * required.
 */
fun Poi.toPoiDomain(): PoiDomain =
    (this.stands ?: emptyStands()).let { stands ->
        (this.carPark ?: emptyCarPark()).let { carPark ->
            PoiDomain(
                availableBikes = stands.availableBikes,
                availableBikePlaces = stands.availablePlaces,
                availableCarPlaces = carPark.available,
                availableCarPRMPlaces = carPark.availablePRM,
                carPark = carPark.toCarParkDomain(),
                coord = this.coord!!.toCoordDomain(),
                name = this.name,
                properties = this.properties,
                status = when (stands.status?.value) {
                    "open" -> PoiStatus.OPEN
                    "closed" -> PoiStatus.CLOSED
                    "unavailable" -> PoiStatus.UNAVAILABLE
                    else -> PoiStatus.UNKNOWN
                },
                totalBikeStands = stands.totalStands,
                totalCarPlaces = carPark.totalPlaces
            )
        }
    }

/**
 * Converts the cost value to Float and copies the currency.
 */
fun Cost.toPriceDomain(): PriceDomain =
    PriceDomain(
        value = this.value.toFloat(),
        currency = this.currency
    )

/**
 * Builds one ridesharing offer from a section, using the cost passed in because the price comes
 * from the enclosing ridesharing journey's fare. The origin and destination names are required;
 * other driver and seat details fall back to "" or -1.
 */
fun Section.toRidesharingOfferDomain(cost: Cost): RidesharingOfferDomain {
    // Rescales the driver rating by scaleMax / 5; for example, scaleMax 5 and value 4 give 4, and
    // scaleMax 10 and value 4 give 8. Without a rating the result is -1f.
    val networkViewStatus =
        this.ridesharingInformations?.driver?.rating?.let { it.scaleMax * it.value / 5 } ?: -1f
    // The ad link is the href of the first link typed RIDESHARING_AD, or "" when there is none.
    return RidesharingOfferDomain(
        network = this.ridesharingInformations?.network ?: "",
        originAddress = this.from?.name!!,
        departureDateTime = this.departureDateTime.parseDateTime(
            "yyyyMMdd'T'HHmmss",
            JourneyUI.instance.timezone
        ),
        destinationAddress = this.to?.name!!,
        arrivalDateTime = this.arrivalDateTime.parseDateTime(
            "yyyyMMdd'T'HHmmss",
            JourneyUI.instance.timezone
        ),
        imageUrl = this.ridesharingInformations?.driver?.image ?: "",
        driverAlias = this.ridesharingInformations?.driver?.alias ?: "",
        gender = this.ridesharingInformations?.driver?.gender?.value ?: "",
        href = this.links.find { it.type == LinkType.RIDESHARING_AD.typeName }?.href ?: "",
        availableSeats = this.ridesharingInformations?.seats?.available ?: -1,
        price = cost.toPriceDomain(),
        rating = networkViewStatus,
        ratingCount = this.ridesharingInformations?.driver?.rating?.count ?: -1
    )
}

/**
 * Builds the detailed roadmap for one journey. A ridesharingOfferIndex of -1 means no offer was
 * chosen; any higher value selects that entry of ridesharingJourneys, and an index out of range
 * throws.
 */
fun Journey.toRoadmapDomain(
    disruptions: List<Disruption>,
    notes: List<Note>,
    tickets: List<Ticket>,
    context: Context?,
    ridesharingOfferIndex : Int = -1
): RoadmapDomain {
    // With an empty contributor list in the config every disruption is kept; otherwise only
    // disruptions from listed contributors are kept. toSectionDomains applies the same rule again
    // for each section.
    val disruptionsToKeep = mutableListOf<Disruption>()
    disruptions.forEach { disruption ->
        if (JourneyUI.instance.config.features.disruptionContributors.isEmpty() || JourneyUI.instance.config.features.disruptionContributors.contains(
                disruption.contributor
            )
        ) {
            disruptionsToKeep.add(disruption)
        }
    }

    // Ridesharing sections are replaced by the sections of the selected offer
    val sections = mutableListOf<Section>()
    // Every ridesharing-mode section is expanded into the chosen offer's own sections, which keeps
    // the timeline in order.
    this.sections.forEach { section ->
        if( section.mode?.value == SectionMode.RIDESHARING.modeName && ridesharingOfferIndex > -1){
            // With ridesharingOfferIndex at its default of -1, ridesharing sections are kept as
            // they are, since the flattened list is then unused.
            sections.addAll( section.ridesharingJourneys[ridesharingOfferIndex].sections)
        }else{
            sections.add(section)
        }
    }

    // The chosen ridesharing journey's total fare prices the offer below; it is taken from the
    // first street-network ridesharing section, and first() throws if none exists.
    var journeyOffer : Journey? = null
    if( ridesharingOfferIndex > -1 ) {
        // Applies the same index to the same ridesharingJourneys list used when flattening the
        // sections above.
        journeyOffer = this.sections.first { section ->
            section.type?.value == SectionType.STREET_NETWORK.typeName
                && section.mode?.value == SectionMode.RIDESHARING.modeName
        }.ridesharingJourneys[ridesharingOfferIndex]
    }


    // Bike duration, car distance, total and walking durations, walking distance, and the first
    // origin and last destination names are required, and a missing one throws. Missing
    // coordinates fall back to LatLng(0.0, 0.0). When an offer is chosen the flattened sections
    // are mapped with distance -1; otherwise the original sections each receive the journey's bike
    // distance.
    return RoadmapDomain(
        arrivalTime = this.arrivalDateTime.parseDateTime(
            "yyyyMMdd'T'HHmmss",
            JourneyUI.instance.timezone
        ),
        bikeDuration = this.durations?.bike!!,
        bikeDistance = this.distances?.bike ?: -1,
        carCarbon = context?.carDirectPath?.co2Emission?.value ?: 0f,
        carDistance = this.distances?.car!!,
        departureTime = this.departureDateTime.parseDateTime(
            "yyyyMMdd'T'HHmmss",
            JourneyUI.instance.timezone
        ),
        destination = this.sections.last().to?.name!!,
        destinationCoords = this.sections.last().to?.toFromToDomain()?.toCoord() ?: LatLng(0.0, 0.0),
        disruptions = disruptionsToKeep.toDisruptionDomains(),
        journeyCarbon = this.co2Emission.value,
        notes = notes.toNoteDomains(),
        offer = if(  ridesharingOfferIndex > -1)
            sections.find { it.ridesharingInformations != null }!!.toRidesharingOfferDomain(cost = journeyOffer?.fare?.total!!)
        else
            null,
        origin = this.sections.first().from?.name!!,
        originCoords = this.sections.first().from?.toFromToDomain()?.toCoord() ?: LatLng(0.0, 0.0),
        price = this.fare.toPriceDomain(),
        sections =  if(  ridesharingOfferIndex > -1)
            sections.toSectionDomains( disruptions = disruptionsToKeep)
        else
            this.sections.toSectionDomains(
                disruptions = disruptionsToKeep,
                distance = this.distances?.bike ?: -1
            ),
        tags = this.tags,
        tickets = tickets.toTicketDomains(),
        travelDuration = this.durations?.total!!,
        walkingDuration = this.durations?.walking!!,
        walkingDistance = this.distances?.walking!!
    )
}

/**
 * Maps sections, keeping for each one only the disruptions it links to. The distance argument is
 * copied onto every section unchanged.
 */
fun List<Section>.toSectionDomains(
    disruptions: List<Disruption>,
    distance: Int = -1
): List<SectionDomain> =
    this.map { section ->
        val displayInformations = section.displayInformations ?: emptyVJDisplayInformation()
        // A missing endpoint becomes an empty place so toFromToDomain can still build it.
        val from = section.from ?: emptyPlace()
        val to = section.to ?: emptyPlace()
        // Without GeoJSON the section gets an empty coordinate list rather than null.
        val coordinates = if (section.geojson != null) {
            section.geojson?.coordinates!!
        } else {
            emptyList()
        }

        // Converted once and reused for the lineId, physicalModeId and ticketId lookups below.
        val links = section.links.toLinkDomains()

        // Disruption ids are read from the display information's links, not from the section's own
        // links.
        val disruptionIds = displayInformations.links.filter {
            it.type == LinkType.DISRUPTION.typeName
        }.map { it.id }

        // A disruption is kept only if this section links to it, it has at least one application
        // period, and it passes the contributor filter.
        val disruptionsToKeep = mutableListOf<Disruption>()
        disruptions.forEach { disruption ->
            if (disruptionIds.contains(disruption.id) &&
                disruption.applicationPeriods.isNotEmpty() &&
                (JourneyUI.instance.config.features.disruptionContributors.isEmpty() || JourneyUI.instance.config.features.disruptionContributors.contains(
                    disruption.contributor
                ))
            ) {
                disruptionsToKeep.add(disruption)
            }
        }

        // The section's level is the highest mapped level among its kept disruptions, or null when
        // none are kept, which later becomes 100. For example, NO_SERVICE plus DETOUR gives 103.
        val level = disruptionsToKeep.toDisruptionDomains().maxByOrNull { it.level }?.level

        // These stay UNKNOWN and null unless the section is a PARK section whose origin POI has an
        // "indoor" property.
        var carParkingInformation: SectionDomain.CarParkingType = SectionDomain.CarParkingType.UNKNOWN
        var rawCarParkingInformation: String? = null

        // The section type is compared as an enum here, while most other checks compare raw
        // strings.
        if ((section.type == Section.Type.PARK) && (section.from?.poi != null)) {
            // fromIndoorProperty receives the raw value of the "indoor" property.
            if (section.from!!.poi!!.properties.containsKey("indoor")) {
                carParkingInformation = SectionDomain.CarParkingType.fromIndoorProperty(
                    section.from!!.poi!!.properties.getValue("indoor")
                )
                // The whole origin POI is serialised to JSON and exposed as encodedParkingData,
                // but only when the indoor type was resolved.
                rawCarParkingInformation = Json.encodeToString(section.from?.poi)
            }
        }

        // The fallback disruption level of 100 equals the lowest level that toDisruptionDomains
        // assigns. Air conditioning and low-emission-zone flags default to false when their data
        // is missing.
        SectionDomain(
            arrivalTime = section.arrivalDateTime.parseDateTime(
                "yyyyMMdd'T'HHmmss",
                JourneyUI.instance.timezone
            ),
            carParkingType = carParkingInformation,
            cycleLaneLength = section.cycleLaneLength,
            departureTime = section.departureDateTime.parseDateTime(
                "yyyyMMdd'T'HHmmss",
                JourneyUI.instance.timezone
            ),
            displayInformations = displayInformations.toDisplayInformationsDomain(),
            disruptionLevel = level ?: 100,
            distance = distance,
            duration = section.duration,
            elevations = section.elevations.toElevationDomains(),
            encodedParkingData = rawCarParkingInformation,
            from = from.toFromToDomain(),
            geoCoords = coordinates.toCoordDomains(),
            hasAirConditioned = section.displayInformations?.equipments?.contains(VJDisplayInformation.Equipments.HAS_AIR_CONDITIONED)
                ?: false,
            hasLowEmissionZoneOnPath = section.lowEmissionZone?.onPath ?: false,
            lineId = links.find { it.type == LinkType.LINE.typeName }?.id ?: "",
            links = links,
            mode = section.mode?.value ?: "",
            paths = section.path.toPathDomains(),
            physicalModeId = links.find { it.type == LinkType.PHYSICAL_MODE.typeName }?.id ?: "",
            stopDateTimes = section.stopDateTimes.toStopDateTimeDomains(),
            streetInformations = section.streetInformations.toStreetInformationDomains(),
            ticketId = links.find { it.type == LinkType.TICKET.typeName }?.id ?: "",
            to = to.toFromToDomain(),
            transferType = section.transferType?.value ?: "",
            type = section.type?.value ?: "",
            vias = section.vias.toViaDomains()
        )
    }

/**
 * The departure time and the stop point's name are required; the stop point id falls back to "".
 * isRealTime holds only for a "realtime" freshness.
 */
fun List<StopDateTime>.toStopDateTimeDomains(): List<StopDateTimeDomain> =
    this.map { stopDateTime ->
        StopDateTimeDomain(
            departureDateTime = stopDateTime.departureDateTime!!.parseDateTime(
                "yyyyMMdd'T'HHmmss",
                JourneyUI.instance.timezone
            ),
            isRealTime = stopDateTime.dataFreshness?.value == "realtime",
            links = stopDateTime.links.toLinkDomains(),
            name = stopDateTime.stopPoint?.name!!,
            id = stopDateTime.stopPoint?.id ?: ""
        )
    }

/**
 * Every nearby place must be a stop point with at least one commercial mode and one physical mode.
 * Here the first physical mode is used, whereas toLineDomain uses the last.
 */
fun PlacesNearby.toStopPointDomains(): List<NearbyStopDomain> =
    this.placesNearby.map {
        // The !! makes a nearby place that is not a stop point throw instead of being skipped.
        it.stopPoint!!.let { stopPoint ->
            NearbyStopDomain(
                commercialModeId = stopPoint.commercialModes.first().id,
                physicalModeId = stopPoint.physicalModes.first().id,
                stop = stopPoint.toStopDomain(),
                lines = stopPoint.lines.toLineDomains()
            )
        }
    }

/**
 * Only the four known cycle path strings are mapped; any other value, including null, gives a null
 * type.
 */
fun List<StreetInformation>.toStreetInformationDomains(): List<StreetInformationDomain> =
    this.map { streetInformation ->
        StreetInformationDomain(
            cyclePathType = when (streetInformation.cyclePathType) {
                "no_cycle_lane" -> CyclePathTypeDomain.NO_CYCLE_LANE
                "dedicated_cycle_way" -> CyclePathTypeDomain.DEDICATED_CYCLE_WAY
                "separated_cycle_way" -> CyclePathTypeDomain.SEPARATED_CYCLE_WAY
                "shared_cycle_way" -> CyclePathTypeDomain.SHARED_CYCLE_WAY
                else -> null
            },
            geoJsonOffset = streetInformation.geojsonOffset,
            length = streetInformation.length
        )
    }

/**
 * The cost value is converted to Float, and sourceId becomes the domain productId.
 */
fun List<Ticket>.toTicketDomains(): List<TicketDomain> =
    this.map { ticket ->
        TicketDomain(
            currency = ticket.cost.currency,
            price = ticket.cost.value.toFloat(),
            id = ticket.id,
            name = ticket.name,
            productId = ticket.sourceId
        )
    }

/**
 * The bearing is truncated to Int. Both coordinates are required, and occupancy is converted by
 * TransportOccupancy.fromOccupancy.
 */
fun List<VehicleJourneyPositions>.toVehicleDomains(): List<VehicleDomain> =
    this.map { vehicleJourney ->
        VehicleDomain(
            bearing = vehicleJourney.bearing.toInt(),
            coord = LatLng(
                vehicleJourney.coord?.lat?.toDouble()!!,
                vehicleJourney.coord?.lon?.toDouble()!!
            ),
            speed = vehicleJourney.speed,
            occupancy = TransportOccupancy.fromOccupancy(vehicleJourney.occupancy)
        )
    }

/**
 * Each vehicle position must carry a line, which goes through toLineDomain and so gets its colour
 * defaults and mode requirements.
 */
fun VehiclePositions1.toVehiclePositionDomains(): List<VehiclePositionDomain> =
    this.vehiclePositions.map { vehiclePosition ->
        VehiclePositionDomain(
            line = vehiclePosition.line!!.toLineDomain(),
            vehicles = vehiclePosition.vehicleJourneyPositions.toVehicleDomains()
        )
    }

/**
 * Coordinates are null only when the access point or its coord is missing; with a coord present,
 * both lat and lon are required.
 */
fun List<PathWay>.toViaDomains(): List<ViaDomain> =
    map { pathWay ->
        ViaDomain(
            accessPointCode = pathWay.accessPoint?.accessPointCode ?: "",
            coords = if (pathWay.accessPoint?.coord != null) {
                // The Float coordinates are widened to Double for LatLng.
                LatLng(
                    pathWay.accessPoint?.coord?.lat?.toDouble()!!,
                    pathWay.accessPoint?.coord?.lon?.toDouble()!!
                )
            } else {
                null
            },
            id = pathWay.id,
            isEntrance = pathWay.isEntrance,
            isExit = pathWay.isExit,
            name = pathWay.name
        )
    }

/**
 * A fare that was not found yields value -1f and currency "", the same sentinel used for a car
 * park without a price.
 */
fun Fare.toPriceDomain(): PriceDomain = if (this.found) {
    // When the fare is found, both the total's currency and its value are required.
    PriceDomain(
        currency = this.total?.currency!!,
        value = this.total?.value!!.toFloat()
    )
} else {
    // Callers tell "no fare" apart from a real price by the -1f value.
    PriceDomain(
        currency = "",
        value = -1f
    )
}

/**
 * A stop area's coord is required; this maps to the same StopDomain shape as a stop point, so both
 * can fill the same fields.
 */
fun StopArea.toStopDomain(): StopDomain =
    StopDomain(
        coord = this.coord!!.toCoordDomain(),
        id = this.id,
        label = this.label,
        name = this.name
    )

/**
 * A stop point's coord is required; only coord, id, label and name are kept, and its lines and
 * modes are dropped.
 */
fun StopPoint.toStopDomain(): StopDomain =
    StopDomain(
        coord = this.coord!!.toCoordDomain(),
        id = this.id,
        label = this.label,
        name = this.name
    )
