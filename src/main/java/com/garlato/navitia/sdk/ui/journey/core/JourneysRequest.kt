/*
 * Holds the parameters of a journey search as an Android Parcelable, so one request can move
 * between components as a single value. The tuning fields are nullable and default to null, which
 * leaves them unset. Origin, destination, date-time, data freshness, date-time meaning and
 * traveler type are vars, so a caller can edit them in place, and reverse() swaps the two
 * endpoints on the same instance. Each nested enum pairs its constants with a string value.
 */
package com.garlato.navitia.sdk.ui.journey.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

@Parcelize
data class JourneysRequest(
    val additionalTimeAfterFirstSectionTaxi: Int? = null,
    val additionalTimeBeforeLastSectionTaxi: Int? = null,
    val allowedId: Set<String> = setOf(),
    val bikeSpeed: Float? = null,
    val bssSpeed: Float? = null,
    val carNoParkSpeed: Float? = null,
    val carSpeed: Float? = null,
    val count: Int? = null,
    var dataFreshness: DataFreshness = DataFreshness.BASE_SCHEDULE,
    var dateTime: DateTime? = null,
    var dateTimeRepresents: DateTimeRepresents = DateTimeRepresents.DEPARTURE,
    val depth: Int? = null,
    var destinationId: String = "",
    var destinationLabel: String = "",
    val directPath: DirectPath = DirectPath.INDIFFERENT,
    val disruptionActive: Boolean? = null,
    val equipmentDetails: Boolean? = null,
    val freeRadiusFrom: Int? = null,
    val freeRadiusTo: Int? = null,
    val isJourneySchedules: Boolean? = null,
    val maxBikeDirectPathDuration: Int? = null,
    val maxBikeDurationToPt: Int? = null,
    val maxBssDirectPathDuration: Int? = null,
    val maxBssDurationToPt: Int? = null,
    val maxCarDirectPathDuration: Int? = null,
    val maxCarDurationToPt: Int? = null,
    val maxCarNoParkDirectPathDuration: Int? = null,
    val maxCarNoParkDurationToPt: Int? = null,
    val maxDuration: Int? = null,
    val maxDurationToPt: Int? = null,
    val maxJourneys: Int? = null,
    val maxNbTransfers: Int? = null,
    val maxRidesharingDirectPathDuration: Int? = null,
    val maxRidesharingDurationToPt: Int? = null,
    val maxTaxiDirectPathDuration: Int? = null,
    val maxTaxiDurationToPt: Int? = null,
    val maxWaitingDuration: Int? = null,
    val maxWalkingDirectPathDuration: Int? = null,
    val maxWalkingDurationToPt: Int? = null,
    val minJourneys: Int? = null,
    val minNbTransfers: Int? = null,
    var originId: String = "",
    var originLabel: String = "",
    val ridesharingSpeed: Float? = null,
    val taxiSpeed: Float? = null,
    val timeframeDuration: Int? = null,
    var travelerType: TravelerType = TravelerType.STANDARD,
    val walkingSpeed: Float? = null,
    val wheelchair: Boolean? = null,
) : Parcelable {
    // The value string is kept apart from the constant name, so renaming a constant does not
    // change the string it sends.
    enum class DataFreshness(val value: String) {
        ADAPTED_SCHEDULE("adapted_schedule"),
        BASE_SCHEDULE("base_schedule"),
        REALTIME("realtime"),
    }

    enum class DateTimeRepresents(val value: String) {
        ARRIVAL("arrival"),
        DEPARTURE("departure"),
    }

    enum class DirectPath(val value: String) {
        INDIFFERENT("indifferent"),
        NONE("none"),
        ONLY("only"),
        ONLY_WITH_ALTERNATIVES("only_with_alternatives"),
    }

    // Names and values do not always match: FAST maps to "fast_walker" and SLOW maps to
    // "slow_walker".
    enum class TravelerType(val value: String) {
        FAST("fast_walker"),
        LUGGAGE("luggage"),
        SLOW("slow_walker"),
        STANDARD("standard"),
        WHEELCHAIR("wheelchair"),
    }


    // Overrides the data-class default, which would list every property, to print only the ids and
    // labels. trimIndent removes the blank first and last lines of the raw string and its common
    // indent.
    override fun toString(): String =
        """
JourneysRequest(destinationId='$destinationId', destinationLabel='$destinationLabel', originId='$originId', originLabel='$originLabel')
        """
            .trimIndent()

    // Swaps origin and destination
    internal fun reverse() {
        // The old origin is saved before it is overwritten. For example, origin A and destination
        // B become origin B and destination A. No other field changes, including
        // dateTimeRepresents.
        val itemOriginId = originId
        val itemOriginLabel = originLabel
        originId = destinationId
        originLabel = destinationLabel
        destinationId = itemOriginId
        destinationLabel = itemOriginLabel
    }
}
