/*
 * Holds one stop's timing record as decoded by kotlinx.serialization: the data class maps
 * snake_case JSON keys onto properties, and three nested enums turn fixed JSON strings into typed
 * values. Only the additional-information list is required; every other field falls back to an
 * empty list, empty string or null when its key is absent.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Date-times stay as raw strings, so an absent time decodes to its string default rather than null
 * and must be checked before parsing.
 */
@Serializable
@Suppress("EnumNaming", "EnumEntryName")
public data class StopDateTime(

    @SerialName("additional_informations")
    val additionalInformations: List<AdditionalInformations>,

    val links: List<LinkSchema> = emptyList(),

    @SerialName("departure_date_time")
    val departureDateTime: String = "",

    @SerialName("base_departure_date_time")
    val baseDepartureDateTime: String = "",

    @SerialName("arrival_date_time")
    val arrivalDateTime: String = "",

    @SerialName("base_arrival_date_time")
    val baseArrivalDateTime: String = "",

    @SerialName("stop_point")
    val stopPoint: StopPoint? = null,

    @SerialName("data_freshness")
    val dataFreshness: DataFreshness? = null,

    @SerialName("departure_occupancy")
    val departureOccupancy: DepartureOccupancy? = null

) {
    /**
     * Each entry's SerialName and value hold the same string, so value gives the wire form without
     * an encoder; under default Json settings an unlisted string fails the whole record.
     */
    @Serializable
    public enum class AdditionalInformations(
        public val value: String
    ) {
        @SerialName("pick_up_only")
        PICK_UP_ONLY("pick_up_only"),

        @SerialName("drop_off_only")
        DROP_OFF_ONLY("drop_off_only"),

        @SerialName("on_demand_transport")
        ON_DEMAND_TRANSPORT("on_demand_transport"),

        @SerialName("date_time_estimated")
        DATE_TIME_ESTIMATED("date_time_estimated"),

        @SerialName("skipped_stop")
        SKIPPED_STOP("skipped_stop")
    }

    @Serializable
    public enum class DataFreshness(
        public val value: String
    ) {
        @SerialName("base_schedule")
        BASE_SCHEDULE("base_schedule"),

        @SerialName("adapted_schedule")
        ADAPTED_SCHEDULE("adapted_schedule"),

        @SerialName("realtime")
        REALTIME("realtime")
    }

    /**
     * Declaration order runs from EMPTY to NOT_ACCEPTING_PASSENGERS, which is the order ordinal
     * and compareTo follow.
     */
    @Serializable
    public enum class DepartureOccupancy(
        public val value: String
    ) {
        @SerialName("empty")
        EMPTY("empty"),

        @SerialName("many_seats_available")
        MANY_SEATS_AVAILABLE("many_seats_available"),

        @SerialName("few_seats_available")
        FEW_SEATS_AVAILABLE("few_seats_available"),

        @SerialName("standing_room_only")
        STANDING_ROOM_ONLY("standing_room_only"),

        @SerialName("crushed_standing_room_only")
        CRUSHED_STANDING_ROOM_ONLY("crushed_standing_room_only"),

        @SerialName("full")
        FULL("full"),

        @SerialName("not_accepting_passengers")
        NOT_ACCEPTING_PASSENGERS("not_accepting_passengers")
    }
}
