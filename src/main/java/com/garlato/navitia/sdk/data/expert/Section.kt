/*
 * Models one leg of a journey together with the enums that name its kind, its travel mode and its
 * transfer type. In each enum, a constant's SerialName and value hold the same wire string:
 * decoding goes by SerialName, while code that needs the raw string reads value. A Section can
 * nest whole Journey objects through ridesharingJourneys, so the two types refer to each other
 * recursively. duration and cycleLaneLength stay at -1 and the date-time strings stay empty when
 * the payload omits them.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One section of a journey. A ridesharing street-network section carries the offers as
 * ridesharingJourneys; a ridesharing section of an offer carries ridesharingInformations.
 */
@Serializable
data class Section(
    val id: String = "",
    val type: Type? = null,
    val mode: Mode? = null,
    val duration: Int = -1,
    val from: Place? = null,
    val to: Place? = null,
    val links: List<LinkSchema> = emptyList(),
    @SerialName("departure_date_time") val departureDateTime: String = "",
    @SerialName("arrival_date_time") val arrivalDateTime: String = "",
    @SerialName("base_departure_date_time") val baseDepartureDateTime: String = "",
    @SerialName("base_arrival_date_time") val baseArrivalDateTime: String = "",
    @SerialName("display_informations") val displayInformations: VJDisplayInformation? = null,
    val geojson: SectionGeoJsonSchema? = null,
    val path: List<Path> = emptyList(),
    @SerialName("stop_date_times") val stopDateTimes: List<StopDateTime> = emptyList(),
    @SerialName("street_informations") val streetInformations: List<StreetInformation> = emptyList(),
    val elevations: List<Elevation> = emptyList(),
    @SerialName("cycle_lane_length") val cycleLaneLength: Int = -1,
    @SerialName("low_emission_zone") val lowEmissionZone: LowEmissionZone? = null,
    @SerialName("transfer_type") val transferType: TransferType? = null,
    val vias: List<PathWay> = emptyList(),
    @SerialName("ridesharing_journeys") val ridesharingJourneys: List<Journey> = emptyList(),
    @SerialName("ridesharing_informations") val ridesharingInformations: RidesharingInformation? = null
) {
    /**
     * Under the shared decoding settings, which coerce input values, a type string not listed here
     * leaves type null instead of failing the whole journey.
     */
    @Serializable
    enum class Type(val value: String) {
        @SerialName("public_transport")
        PUBLIC_TRANSPORT("public_transport"),
        @SerialName("street_network")
        STREET_NETWORK("street_network"),
        @SerialName("waiting")
        WAITING("waiting"),
        @SerialName("stay_in")
        STAY_IN("stay_in"),
        @SerialName("transfer")
        TRANSFER("transfer"),
        @SerialName("crow_fly")
        CROW_FLY("crow_fly"),
        @SerialName("on_demand_transport")
        ON_DEMAND_TRANSPORT("on_demand_transport"),
        @SerialName("bss_rent")
        BSS_RENT("bss_rent"),
        @SerialName("bss_put_back")
        BSS_PUT_BACK("bss_put_back"),
        @SerialName("boarding")
        BOARDING("boarding"),
        @SerialName("landing")
        LANDING("landing"),
        @SerialName("alighting")
        ALIGHTING("alighting"),
        @SerialName("park")
        PARK("park"),
        @SerialName("leave_parking")
        LEAVE_PARKING("leave_parking"),
        /**
         * This constant names the section kind, while Mode.RIDESHARING names the travel mode; both
         * use the string ridesharing, so compare enum types, not values, to tell them apart.
         */
        @SerialName("ridesharing")
        RIDESHARING("ridesharing");
    }

    /**
     * An unlisted mode string decodes to a null mode in the same way as Type.
     */
    @Serializable
    enum class Mode(val value: String) {
        @SerialName("walking")
        WALKING("walking"),
        @SerialName("bike")
        BIKE("bike"),
        @SerialName("bss")
        BSS("bss"),
        @SerialName("car")
        CAR("car"),
        @SerialName("car_no_park")
        CAR_NO_PARK("car_no_park"),
        @SerialName("ridesharing")
        RIDESHARING("ridesharing"),
        @SerialName("taxi")
        TAXI("taxi");
    }

    /**
     * WALKING and STAY_IN reuse strings that also appear in Mode and Type; each enum is decoded
     * only for its own property, so the overlap causes no clash.
     */
    @Serializable
    enum class TransferType(val value: String) {
        @SerialName("guaranteed")
        GUARANTEED("guaranteed"),
        @SerialName("extension")
        EXTENSION("extension"),
        @SerialName("walking")
        WALKING("walking"),
        @SerialName("stay_in")
        STAY_IN("stay_in");
    }
}
