/*
 * Converts parsed JSON configuration entities into the journey module's runtime models, turning
 * resource names into ids or text through the context's resources and the app's own package name.
 * Most converters are extension functions on nullable receivers, so a missing block gives a
 * default model or an empty list instead of failing. Colors are stricter: a blank primary throws,
 * and both color models get init(context) after their values are set. Transport categories are
 * narrowed to those that list the "journey" module, then checked, and an unknown physical mode,
 * section mode or POI info string throws.
 */
package com.garlato.navitia.sdk.ui.journey.core

import android.content.Context
import com.garlato.navitia.sdk.engine.design.R
import com.garlato.navitia.sdk.engine.design.extension.computeIconRes
import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.util.MissingColorException
import com.garlato.navitia.sdk.ui.journey.core.util.Constants

// Resolves a string resource from its name, or null when the name is blank or unknown
private fun getStringByResName(context: Context, res: String?): String? {
    // A null name skips the let block, so the safe call makes the whole function return null; the
    // returns inside let are non-local because let is inline, so they leave getStringByResName
    // itself.
    return res?.let { resource ->
        if (resource.isNotBlank()) {
            // getIdentifier returns 0 when no string with this name exists in the app package,
            // which the next check turns into a null result.
            val id = context.resources.getIdentifier(resource, "string", context.packageName)
            if (id != 0) {
                return context.getString(id)
            }
        }
        // Reached for a blank name or an unknown one, so callers can chain a default with the
        // elvis operator.
        return null
    }
}

/**
 * Requires a non-blank primary, fills secondary and tertiary from it when they are blank, applies
 * each optional override only when its value is non-blank, then calls init(context) once all
 * values are set.
 */
internal fun JourneyConfigColorsJsonEntity.toJourneyColors(context: Context): JourneyColors {
    // isNullOrBlank is also true when specificColors itself is null, so a missing colors block
    // throws the same MissingColorException as an empty primary.
    if (this.specificColors?.primary.isNullOrBlank()) {
        throw MissingColorException("journey.primary")
    } else {
        // The non-null assertion cannot fail here, since this branch runs only after primary was
        // found non-blank; the same check lets specificColors be used without safe calls below.
        val primary = this.specificColors?.primary!!

        // Fallbacks chain in order: a blank secondary takes primary, and a blank tertiary takes
        // the resolved secondary. With secondary and tertiary both blank, tertiary therefore
        // takes primary.
        val journeyColors = JourneyColors(
            primary,
            this.specificColors.secondary.ifBlank { this.specificColors.primary },
            this.specificColors.tertiary.ifBlank { this.specificColors.secondary.ifBlank { this.specificColors.primary } }
        )

        // Each optional override follows the same rule: a null parent block, a null value or a
        // blank string leaves the setter uncalled.
        if (this.specificColors.origin?.icon.isNullOrBlank().not()) {
            journeyColors.originIcon(this.specificColors.origin?.icon!!)
        }

        if (this.specificColors.destination?.primary.isNullOrBlank().not()) {
            journeyColors.destinationPrimary(this.specificColors.destination?.primary!!)
        }

        if (this.specificColors.destination?.icon.isNullOrBlank().not()) {
            journeyColors.destinationIcon(this.specificColors.destination?.icon!!)
        }

        if (this.specificColors.bike?.primary.isNullOrBlank().not()) {
            journeyColors.bikePrimary(
                this.specificColors.bike?.primary!!
            )
        }

        if (this.specificColors.bike?.nonCyclable.isNullOrBlank().not()) {
            journeyColors.bikeNonCyclable(this.specificColors.bike?.nonCyclable!!)
        }

        // entranceExit is read without a safe call, so only an empty or whitespace value skips the
        // setter.
        if (this.specificColors.entranceExit.isBlank().not()) {
            journeyColors.entranceExit(this.specificColors.entranceExit)
        }

        // Called after every override has been applied to the object, so it runs on the final set
        // of values.
        journeyColors.init(context)

        return journeyColors
    }
}

/**
 * Uses the design module's three disruption color resources when the JSON has no disruptionColors
 * block, otherwise the three JSON values in the same blocking, information, non-blocking order,
 * and initializes either result with the context.
 */
internal fun JourneyConfigColorsJsonEntity.toJourneyDisruptionColors(context: Context): JourneyDisruptionColors {
    val journeyDisruptionColors: JourneyDisruptionColors = if (this.disruptionColors == null) {
        JourneyDisruptionColors(
            R.color.navitia_disruption_blocking,
            R.color.navitia_disruption_information,
            R.color.navitia_disruption_non_blocking
        )
    } else {
        JourneyDisruptionColors(
            this.disruptionColors.blocking,
            this.disruptionColors.information,
            this.disruptionColors.nonBlocking
        )
    }

    journeyDisruptionColors.init(context)

    return journeyDisruptionColors
}

/**
 * A null receiver yields the no-argument JourneyFeatures(), while a present receiver with a null
 * specificFeatures goes through the explicit fallbacks below, so the two cases take different
 * paths.
 */
internal fun JourneyConfigFeaturesJsonEntity?.toJourneyFeatures(): JourneyFeatures = this?.let {
    // When specificFeatures is null every field takes its written fallback: flags false except
    // showRidesharingPrice true, both favorite limits -1, and maxHistory
    // Constants.DEFAULT_MAX_HISTORY.
    val specificFeatures = it.specificFeatures
    // showNextDepartures depends on whether the nextDepartures block is present, not on a flag; a
    // block with any frequency turns it on and also builds nextDepartures.
    JourneyFeatures(
        bookmarkMode = specificFeatures?.bookmarkMode ?: false,
        carParkingHighlight = specificFeatures?.carParkingHighlight ?: false,
        disruptionContributors = specificFeatures?.disruptionContributors ?: emptyList(),
        maxFavoriteAddresses = specificFeatures?.maxFavoriteAddresses ?: -1,
        maxFavoritePois = specificFeatures?.maxFavoritePois ?: -1,
        maxHistory = specificFeatures?.maxHistory ?: Constants.DEFAULT_MAX_HISTORY,
        searchOnly = specificFeatures?.searchOnly ?: false,
        showCalories = specificFeatures?.calories ?: false,
        showCarbon = specificFeatures?.carbon ?: false,
        showNextDepartures = specificFeatures?.nextDepartures != null,
        nextDepartures = specificFeatures?.nextDepartures?.let { JourneyNextDepartures(it.frequency) },
        showPrice = specificFeatures?.price ?: false,
        showRidesharingPrice = specificFeatures?.ridesharingPrice ?: true,
        showTransportNetworks = specificFeatures?.transportNetworks ?: false,
        stepByStepGuidance = specificFeatures?.stepByStepGuidance ?: false,
        stopPointSearch = specificFeatures?.stopPointSearchMode ?: false,
        trafficOptions = specificFeatures?.trafficOptions?.let { trafficOptions ->
            JourneyTrafficOptions(trafficOptions.alertSubscription)
        },
        vehiclePositions = specificFeatures?.vehiclePositions?.let { vehiclePositions ->
            JourneyVehiclePositions(vehiclePositions.frequency)
        }
    )
} ?: JourneyFeatures()

/**
 * Each of the eight font weights is looked up as a "font" resource, and a missing weight passes an
 * empty name, which getIdentifier answers with 0; a family stays null when its JSON block is
 * absent.
 */
internal fun JourneyConfigFontsJsonEntity?.toJourneyFonts(context: Context): JourneyFonts {
    this?.specificFonts?.let { specificFonts ->
        val alphanumeric = specificFonts.alphanumeric?.let {
            JourneyFontFamily(
                context.resources.getIdentifier(it.light?.fontRes ?: "", "font", context.packageName),
                context.resources.getIdentifier(it.lightItalic?.fontRes ?: "", "font", context.packageName),
                context.resources.getIdentifier(it.regular?.fontRes ?: "", "font", context.packageName),
                context.resources.getIdentifier(it.italic?.fontRes ?: "", "font", context.packageName),
                context.resources.getIdentifier(it.semiBold?.fontRes ?: "", "font", context.packageName),
                context.resources.getIdentifier(it.semiBoldItalic?.fontRes ?: "", "font", context.packageName),
                context.resources.getIdentifier(it.bold?.fontRes ?: "", "font", context.packageName),
                context.resources.getIdentifier(it.boldItalic?.fontRes ?: "", "font", context.packageName)
            )
        }
        val numeric = specificFonts.numeric?.let {
            JourneyFontFamily(
                context.resources.getIdentifier(it.light?.fontRes ?: "", "font", context.packageName),
                context.resources.getIdentifier(it.lightItalic?.fontRes ?: "", "font", context.packageName),
                context.resources.getIdentifier(it.regular?.fontRes ?: "", "font", context.packageName),
                context.resources.getIdentifier(it.italic?.fontRes ?: "", "font", context.packageName),
                context.resources.getIdentifier(it.semiBold?.fontRes ?: "", "font", context.packageName),
                context.resources.getIdentifier(it.semiBoldItalic?.fontRes ?: "", "font", context.packageName),
                context.resources.getIdentifier(it.bold?.fontRes ?: "", "font", context.packageName),
                context.resources.getIdentifier(it.boldItalic?.fontRes ?: "", "font", context.packageName)
            )
        }

        // Non-local return out of the let block, so the default JourneyFonts() below is only
        // reached when the receiver or specificFonts is null.
        return JourneyFonts(
            alphanumeric = alphanumeric,
            numeric = numeric
        )
    }
    return JourneyFonts()
}

/**
 * Each icon is computed from its optional configured name and a drawable from the journey module
 * given as the second argument; indoor and outdoor parking both pass the same parking drawable.
 */
internal fun JourneyConfigIconsJsonEntity?.toJourneyIcons(context: Context): JourneyIcons {
    val departureIcon =
        context.computeIconRes(this?.specificIcons?.departureRes, com.garlato.navitia.sdk.ui.journey.R.drawable.navitia_journey_ic_default_departure)
    val arrivalIcon = context.computeIconRes(this?.specificIcons?.arrivalRes, com.garlato.navitia.sdk.ui.journey.R.drawable.navitia_journey_ic_default_arrival)
    val indoorParkingIcon =
        context.computeIconRes(this?.specificIcons?.indoorParkingRes, com.garlato.navitia.sdk.ui.journey.R.drawable.navitia_nearby_ic_parking)
    val outdoorParkingIcon =
        context.computeIconRes(this?.specificIcons?.outdoorParkingRes, com.garlato.navitia.sdk.ui.journey.R.drawable.navitia_nearby_ic_parking)

    return JourneyIcons(
        departureIcon,
        arrivalIcon,
        indoorParkingIcon,
        outdoorParkingIcon
    )
}

/**
 * Keeps the input order, one JourneyLine per entry; a null code or commercial value becomes an
 * empty string and an unknown or missing icon name becomes id 0.
 */
internal fun List<JourneyConfigLineModeJsonEntity>?.toJourneyLines(context: Context): List<JourneyLine> {
    if (this.isNullOrEmpty().not()) {
        // The isNullOrEmpty contract smart-casts the receiver to non-null here, so map needs no
        // safe call.
        return this.map {
            JourneyLine(
                it.code ?: "",
                context.resources.getIdentifier(it.iconRes ?: "", "drawable", context.packageName),
                it.commercial?.id ?: "",
                it.commercial?.name ?: ""
            )
        }
    }
    return emptyList()
}

/**
 * Same conversion as toJourneyLines without the line code: icon name to drawable id (0 if
 * unknown), commercial id and name defaulting to empty strings.
 */
internal fun List<JourneyConfigLineModeJsonEntity>?.toJourneyModes(context: Context): List<JourneyMode> {
    if (this.isNullOrEmpty().not()) {
        return this.map {
            JourneyMode(
                context.resources.getIdentifier(it.iconRes ?: "", "drawable", context.packageName),
                it.commercial?.id ?: "",
                it.commercial?.name ?: ""
            )
        }
    }
    return emptyList()
}

/**
 * A null region gives JourneyOsmRegion(); otherwise nameRes is looked up as a string resource and
 * stays 0 when the name does not exist.
 */
internal fun JourneyConfigOsmRegionJsonEntity?.toJourneyOsmRegion(context: Context) = this?.let {
    JourneyOsmRegion(
        it.id,
        context.resources.getIdentifier(it.nameRes, "string", context.packageName)
    )
} ?: JourneyOsmRegion()

/**
 * iconRes is resolved without a fallback name, so an unknown drawable name leaves the provider
 * with id 0.
 */
internal fun List<JourneyConfigProviderJsonEntity>?.toJourneyProviders(context: Context): List<JourneyProvider> {
    if (this.isNullOrEmpty().not()) {
        return this.map {
            JourneyProvider(
                it.providerId,
                context.resources.getIdentifier(it.iconRes, "drawable", context.packageName)
            )
        }
    }
    return emptyList()
}

/**
 * Each title is resolved to text during conversion, falling back to a journey module string when
 * the configured name is null, blank or not found; the text comes from the context's current
 * configuration at that moment.
 */
internal fun JourneyConfigTitlesJsonEntity?.toJourneyTitles(context: Context) = JourneyTitles(
    journeysTitle = getStringByResName(context, this?.specificTitles?.journeysRes) ?: context.getString(com.garlato.navitia.sdk.ui.journey.R.string.journeys),
    ridesharingTitle = getStringByResName(context, this?.specificTitles?.ridesharingRes) ?: context.getString(com.garlato.navitia.sdk.ui.journey.R.string.ridesharing_noun),
    roadmapTitle = getStringByResName(context, this?.specificTitles?.roadmapRes) ?: context.getString(com.garlato.navitia.sdk.ui.journey.R.string.journey_default_title)
)

/**
 * Filters categories by module, resolves their name and icon, validates every mode and POI info
 * value, and returns one JourneyTransportCategory per kept entry in input order.
 */
internal fun List<JourneyConfigTransportCategoryJsonEntity>?.toJourneyTransportCategories(context: Context): List<JourneyTransportCategory> {
    if (this.isNullOrEmpty().not()) {
        // The fold keeps only entries whose modules contain "journey", in their original order; if
        // none match, the map yields an empty list.
        return this
            .fold(mutableListOf<JourneyConfigTransportCategoryJsonEntity>()) { list, json ->
                if (json.modules.contains("journey")) {
                    list.add(json)
                }
                list
            }
            .map { journeyTransportCategory ->
                val logoDrawable = context.resources.getIdentifier(journeyTransportCategory.iconRes, "drawable", context.packageName)
                // Both lookups give 0 for an unknown name, which the constructor call below
                // rewrites to -1.
                val titleString = context.resources.getIdentifier(journeyTransportCategory.nameRes, "string", context.packageName)

                // Each accepted id becomes a JourneyPhysicalMode carrying the same string, and
                // toSet drops duplicates, so ["physical_mode:Bus", "physical_mode:Bus"] gives one
                // element.
                val physicalModes = if (journeyTransportCategory.modes.isNullOrEmpty().not()) {
                    journeyTransportCategory.modes!!
                        .map {
                            // Any id outside this list throws IllegalPhysicalModeException, which
                            // aborts the conversion of every category, not just this one.
                            when (it.physical.id) {
                                "physical_mode:Coach" -> JourneyPhysicalMode("physical_mode:Coach")
                                "physical_mode:Ferry" -> JourneyPhysicalMode("physical_mode:Ferry")
                                "physical_mode:Metro" -> JourneyPhysicalMode("physical_mode:Metro")
                                "physical_mode:Train" -> JourneyPhysicalMode("physical_mode:Train")
                                "physical_mode:Bike" -> JourneyPhysicalMode("physical_mode:Bike")
                                "physical_mode:Boat" -> JourneyPhysicalMode("physical_mode:Boat")
                                "physical_mode:Taxi" -> JourneyPhysicalMode("physical_mode:Taxi")
                                "physical_mode:Funicular" -> JourneyPhysicalMode("physical_mode:Funicular")
                                "physical_mode:Tramway" -> JourneyPhysicalMode("physical_mode:Tramway")
                                "physical_mode:Air" -> JourneyPhysicalMode("physical_mode:Air")
                                "physical_mode:Bus" -> JourneyPhysicalMode("physical_mode:Bus")
                                "physical_mode:Car" -> JourneyPhysicalMode("physical_mode:Car")
                                "physical_mode:RailShuttle" -> JourneyPhysicalMode("physical_mode:RailShuttle")
                                "physical_mode:BikeSharingService" -> JourneyPhysicalMode("physical_mode:BikeSharingService")
                                "physical_mode:CheckIn" -> JourneyPhysicalMode("physical_mode:CheckIn")
                                "physical_mode:RapidTransit" -> JourneyPhysicalMode("physical_mode:RapidTransit")
                                "physical_mode:CheckOut" -> JourneyPhysicalMode("physical_mode:CheckOut")
                                "physical_mode:LocalTrain" -> JourneyPhysicalMode("physical_mode:LocalTrain")
                                "physical_mode:BusRapidTransit" -> JourneyPhysicalMode("physical_mode:BusRapidTransit")
                                "physical_mode:SuspendedCableCar" -> JourneyPhysicalMode("physical_mode:SuspendedCableCar")
                                "physical_mode:Shuttle" -> JourneyPhysicalMode("physical_mode:Shuttle")
                                "physical_mode:LongDistanceTrain" -> JourneyPhysicalMode("physical_mode:LongDistanceTrain")
                                else -> throw IllegalPhysicalModeException(it.physical.id)
                            }
                        }
                        .toSet()
                } else {
                    emptySet()
                }

                // Only validation: every first section mode must be in SectionMode.connectionModes
                // or IllegalFirstSectionModeException is thrown; the values are stored unchanged
                // further down.
                journeyTransportCategory.firstSectionModes?.let { modes ->
                    modes.forEach {
                        if (SectionMode.connectionModes.contains(it).not()) {
                            throw IllegalFirstSectionModeException(it)
                        }
                    }
                }

                // Same check for last section modes, throwing IllegalLastSectionModeException on
                // the first mode outside SectionMode.connectionModes.
                journeyTransportCategory.lastSectionModes?.let { modes ->
                    modes.forEach {
                        if (SectionMode.connectionModes.contains(it).not()) {
                            throw IllegalLastSectionModeException(it)
                        }
                    }
                }

                // Strings are matched against each AddPoiInfos constant's string value; an
                // unmatched string throws IllegalAddPoiInfoException and duplicates collapse in
                // the set.
                val addPoiInfos = if (journeyTransportCategory.addPoiInfos.isNullOrEmpty().not()) {
                    journeyTransportCategory.addPoiInfos!!
                        .map {
                            when (it) {
                                AddPoiInfos.BSS_STANDS.string -> AddPoiInfos.BSS_STANDS
                                AddPoiInfos.CAR_PARK.string -> AddPoiInfos.CAR_PARK
                                AddPoiInfos.NONE.string -> AddPoiInfos.NONE
                                else -> throw IllegalAddPoiInfoException(it)
                            }
                        }
                        .toSet()
                } else {
                    emptySet()
                }

                // A zero lookup result is stored as -1, so a nameRes that names no string resource
                // ends up as nameRes -1; directPathModes is copied into a set without any check.
                JourneyTransportCategory(
                    nameRes = if (titleString != 0) titleString else -1,
                    iconRes = if (logoDrawable != 0) logoDrawable else -1,
                    isSelected = journeyTransportCategory.isSelected,
                    physicalModes = physicalModes,
                    firstSectionModes = journeyTransportCategory.firstSectionModes?.toSet() ?: emptySet(),
                    lastSectionModes = journeyTransportCategory.lastSectionModes?.toSet() ?: emptySet(),
                    directPathModes = journeyTransportCategory.directPathModes?.toSet() ?: emptySet(),
                    addPoiInfos = addPoiInfos
                )
            }
    }
    // Reached only for a null or empty input list.
    return emptyList()
}
