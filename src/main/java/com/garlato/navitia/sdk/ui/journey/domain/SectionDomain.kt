/*
 * Holds one section of a journey as an immutable value with its times, distances, geometry, stops,
 * paths, tickets and parking type. A nested enum turns an indoor property string into a parking
 * category.
 */
package com.garlato.navitia.sdk.ui.journey.domain

import com.garlato.navitia.sdk.engine.router.core.SharedData
import org.joda.time.DateTime

/**
 * Only the booking flags, ticketId and tickets have defaults, so callers can leave them out; every
 * other field must be passed.
 */
data class SectionDomain(
    val arrivalTime: DateTime,
    val carParkingType: CarParkingType,
    val cycleLaneLength: Int,
    val departureTime: DateTime,
    val displayInformations: DisplayInformationsDomain,
    val disruptionLevel: Int,
    val distance: Int,
    val duration: Int,
    val elevations: List<ElevationDomain>,
    val encodedParkingData: String?,
    val from: FromToDomain,
    val geoCoords: List<CoordDomain>,
    val hasAirConditioned: Boolean,
    val hasLowEmissionZoneOnPath: Boolean,
    val isBookable: Boolean = false,
    val isPurchased: Boolean = false,
    val lineId: String,
    val links: List<LinkDomain>,
    val mode: String,
    val paths: List<PathDomain>,
    val physicalModeId: String,
    val stopDateTimes: List<StopDateTimeDomain>,
    val streetInformations: List<StreetInformationDomain>,
    val ticketId: String = "",
    val tickets: List<SharedData.Ticket> = emptyList(),
    val to: FromToDomain,
    val transferType: String,
    val type: String,
    val vias: List<ViaDomain>
) {

    /**
     * UNKNOWN covers any indoor value that is neither a yes form nor a no form.
     */
    enum class CarParkingType {
        INDOOR,
        OUTDOOR,
        UNKNOWN;

        companion object {
            @JvmStatic
            fun fromIndoorProperty(value: String) =
                when (value) {
                    "true", "yes" -> INDOOR
                    "false", "no" -> OUTDOOR
                    else -> UNKNOWN
                }
        }
    }
}
