/*
 * Immutable data holders describe one selected journey for the UI: its overall times, addresses
 * and coordinates, plus a list of sections. Each section repeats the same kind of endpoint data
 * and adds distance, duration, a MobilityType and an untyped extra payload. Nested companion
 * functions turn engine enums and physical-mode id strings into these UI enums. fromPhysicalMode
 * and fromSectionMode send anything they don't match to UNKNOWN. fromSectionType has no else
 * branch and must name every SectionType. All types are data classes, so equality, hashing and
 * copy() work on values.
 */
package com.garlato.navitia.sdk.ui.journey.core

import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType
import org.joda.time.DateTime

/**
 * Journey-level coordinates are non-null, while each section's coordinates may be null, so code
 * that reads sections must handle missing positions even when the journey has them.
 */
data class SharedSelectedJourneyModel(
    val departureTime: DateTime,
    val arrivalTime: DateTime,
    val departureAddress: String,
    val arrivalAddress: String,
    val departureCoordinates: LatLng,
    val arrivalCoordinates: LatLng,
    val sections: List<SectionModel>
) {

    /**
     * additionalInformation is typed Any?, so readers must check its runtime type before using it;
     * nothing in this class links that type to mobilityType.
     */
    data class SectionModel(
        val departureTime: DateTime,
        val arrivalTime: DateTime,
        val departureAddress: String,
        val arrivalAddress: String,
        val departureCoordinates: LatLng?,
        val arrivalCoordinates: LatLng?,
        val mobilityType: MobilityType,
        val distance: Int,
        val duration: Int,
        val additionalInformation: Any?
    ) {

        /**
         * encodedData is nullable and is kept exactly as given; nothing here reads or decodes it.
         */
        data class CarParkingSectionModel(
            val id: String,
            val name: String,
            val encodedData: String?
        )

        /**
         * ARRIVAL has no source branch in fromSectionType, so only code that assigns it directly
         * produces it. UNKNOWN is what SectionType.NONE becomes.
         */
        enum class MobilityType {
            ALIGHTING,
            BOARDING,
            LANDING,
            STAY_IN,
            BSS_PUT_BACK,
            BSS_RENT,
            CROW_FLY,
            LEAVE_PARKING,
            ON_DEMAND_TRANSPORT,
            CAR_PARKING,
            PUBLIC_TRANSPORT,
            RIDESHARING,
            STREET_NETWORK,
            TRANSFER,
            WAITING,
            ARRIVAL,
            UNKNOWN;

            companion object {
                @JvmStatic
                fun fromSectionType(sectionType: SectionType): MobilityType = when (sectionType) {
                    SectionType.ALIGHTING -> ALIGHTING
                    SectionType.BOARDING -> BOARDING
                    SectionType.BSS_PUT_BACK -> BSS_PUT_BACK
                    SectionType.BSS_RENT -> BSS_RENT
                    SectionType.CROW_FLY -> CROW_FLY
                    SectionType.LANDING -> LANDING
                    SectionType.LEAVE_PARKING -> LEAVE_PARKING
                    SectionType.ON_DEMAND_TRANSPORT -> ON_DEMAND_TRANSPORT
                    // This is the one mapping where the name changes: the engine's PARK becomes
                    // CAR_PARKING.
                    SectionType.PARK -> CAR_PARKING
                    SectionType.PUBLIC_TRANSPORT -> PUBLIC_TRANSPORT
                    SectionType.RIDESHARING -> RIDESHARING
                    SectionType.STREET_NETWORK -> STREET_NETWORK
                    SectionType.STAY_IN -> STAY_IN
                    SectionType.TRANSFER -> TRANSFER
                    SectionType.WAITING -> WAITING
                    // An engine section with no type is shown as UNKNOWN rather than rejected.
                    SectionType.NONE -> UNKNOWN
                }
            }
        }

        data class PublicTransportSectionModel(
            val mode: PublicTransportMode,
            val line: LineModel,
            val stations: List<StationModel>
        ) {

            data class LineModel(
                val id: String,
                val code: String,
                val color: String,
                val textColor: String,
                val commercialName: String
            )

            /**
             * value holds the exact id string that fromPhysicalMode compares against, so editing a
             * value changes which input maps to that entry. UNKNOWN's own value is "UNKNOWN", and
             * that input also ends in UNKNOWN through its branch.
             */
            enum class PublicTransportMode(val value: String) {
                AIR("physical_mode:Air"),
                BIKE("physical_mode:Bike"),
                BSS("physical_mode:BikeSharingService"),
                BOAT("physical_mode:Boat"),
                BUS("physical_mode:Bus"),
                BUS_RAPID_TRANSIT("physical_mode:BusRapidTransit"),
                CAR("physical_mode:Car"),
                CHECK_IN("physical_mode:CheckIn"),
                CHECK_OUT("physical_mode:CheckOut"),
                COACH("physical_mode:Coach"),
                FERRY("physical_mode:Ferry"),
                FUNICULAR("physical_mode:Funicular"),
                LOCAL_TRAIN("physical_mode:LocalTrain"),
                LONG_DISTANCE_TRAIN("physical_mode:LongDistanceTrain"),
                METRO("physical_mode:Metro"),
                RAIL_SHUTTLE("physical_mode:RailShuttle"),
                RAPID_TRANSIT("physical_mode:RapidTransit"),
                SHUTTLE("physical_mode:Shuttle"),
                SUSPENDED_CABLE_CAR("physical_mode:SuspendedCableCar"),
                TAXI("physical_mode:Taxi"),
                TRAIN("physical_mode:Train"),
                TRAMWAY("physical_mode:Tramway"),
                UNKNOWN("UNKNOWN");

                companion object {
                    /**
                     * Matching is plain String equality, so it is case-sensitive and needs the
                     * prefix: "physical_mode:Bus" gives BUS, while "physical_mode:bus" or "Bus"
                     * falls through to else and gives UNKNOWN.
                     */
                    @JvmStatic
                    fun fromPhysicalMode(physicalModeId: String): PublicTransportMode = when (physicalModeId) {
                        AIR.value -> AIR
                        BIKE.value -> BIKE
                        BSS.value -> BSS
                        BOAT.value -> BOAT
                        BUS.value -> BUS
                        BUS_RAPID_TRANSIT.value -> BUS_RAPID_TRANSIT
                        CAR.value -> CAR
                        CHECK_IN.value -> CHECK_IN
                        CHECK_OUT.value -> CHECK_OUT
                        COACH.value -> COACH
                        FERRY.value -> FERRY
                        FUNICULAR.value -> FUNICULAR
                        LOCAL_TRAIN.value -> LOCAL_TRAIN
                        LONG_DISTANCE_TRAIN.value -> LONG_DISTANCE_TRAIN
                        METRO.value -> METRO
                        RAIL_SHUTTLE.value -> RAIL_SHUTTLE
                        RAPID_TRANSIT.value -> RAPID_TRANSIT
                        SHUTTLE.value -> SHUTTLE
                        SUSPENDED_CABLE_CAR.value -> SUSPENDED_CABLE_CAR
                        TAXI.value -> TAXI
                        TRAIN.value -> TRAIN
                        TRAMWAY.value -> TRAMWAY
                        else -> UNKNOWN
                    }
                }
            }

            /**
             * stopTime is one DateTime per station, so each station carries a single time and not
             * separate arrival and departure times.
             */
            data class StationModel(
                val id: String,
                val name: String,
                val stopTime: DateTime
            )
        }

        data class StreetNetworkSectionModel(
            val mode: StreetNetworkMode
        ) {

            enum class StreetNetworkMode {
                BIKE,
                BSS,
                CAR,
                CAR_NO_PARK,
                CROW_FLY,
                RIDESHARING,
                TAXI,
                WALKING,
                UNKNOWN;

                companion object {
                    /**
                     * Only the eight listed SectionMode values keep their own entry; every other
                     * SectionMode goes to the else branch and returns UNKNOWN, so adding a mode
                     * means adding a branch here.
                     */
                    @JvmStatic
                    fun fromSectionMode(sectionMode: SectionMode): StreetNetworkMode = when (sectionMode) {
                        SectionMode.BIKE -> BIKE
                        SectionMode.BSS -> BSS
                        SectionMode.CAR -> CAR
                        SectionMode.CAR_NO_PARK -> CAR_NO_PARK
                        SectionMode.CROW_FLY -> CROW_FLY
                        SectionMode.RIDESHARING -> RIDESHARING
                        SectionMode.TAXI -> TAXI
                        SectionMode.WALKING -> WALKING
                        else -> UNKNOWN
                    }
                }
            }
        }
    }
}
