/*
 * Models the mode of a journey section as an enum whose entries each carry a raw mode string,
 * mixing BasePhysicalMode identifiers with short lowercase names such as "walking" or "taxi-tad".
 * fromName turns a raw string back into an entry, with NONE as the fallback, and connectionModes
 * is a fixed list of raw strings drawn mostly from entry names.
 */
package com.garlato.navitia.sdk.engine.toolbox.model

enum class SectionMode(val modeName: String) {
    AIR(BasePhysicalMode.AIR),
    BIKE("bike"), // mode is bike and not physical_mode:bike
    BSS("bss"),
    BUS(BasePhysicalMode.BUS),
    BUS_TAD("bus-tad"),
    BUS_RAPID_TRANSIT("busrapidtransit"),
    CAR("car"),
    CAR_NO_PARK("carnopark"),
    CAR_TAD("car-tad"),
    CROW_FLY("crow_fly"),
    COACH(BasePhysicalMode.COACH),
    FERRY(BasePhysicalMode.FERRY),
    FUNICULAR(BasePhysicalMode.FUNICULAR),
    LOCAL_TRAIN(BasePhysicalMode.LOCAL_TRAIN),
    LOCAL_DISTANCE_TRAIN(BasePhysicalMode.LONG_DISTANCE_TRAIN),
    METRO(BasePhysicalMode.METRO),
    NONE(""),
    RAIL_SHUTTLE(BasePhysicalMode.RAIL_SHUTTLE),
    RAPID_TRANSIT(BasePhysicalMode.RAPID_TRANSIT),
    RIDESHARING("ridesharing"),
    SHUTTLE(BasePhysicalMode.SHUTTLE),
    TAXI("taxi"),
    TAXI_TAD("taxi-tad"),
    TRAIN(BasePhysicalMode.TRAIN),
    TRAMWAY(BasePhysicalMode.TRAMWAY),
    WALKING("walking");

    companion object {
        @JvmStatic
        fun fromName(modeName: String) = when (modeName) {
            AIR.modeName -> AIR
            BIKE.modeName -> BIKE
            BSS.modeName -> BSS
            BUS.modeName -> BUS
            BUS_TAD.modeName -> BUS_TAD
            BUS_RAPID_TRANSIT.modeName -> BUS_RAPID_TRANSIT
            CAR.modeName -> CAR
            CAR_NO_PARK.modeName -> CAR_NO_PARK
            CAR_TAD.modeName -> CAR_TAD
            CROW_FLY.modeName -> CROW_FLY
            COACH.modeName -> COACH
            FERRY.modeName -> FERRY
            FUNICULAR.modeName -> FUNICULAR
            LOCAL_TRAIN.modeName -> LOCAL_TRAIN
            LOCAL_DISTANCE_TRAIN.modeName -> LOCAL_DISTANCE_TRAIN
            METRO.modeName -> METRO
            RAIL_SHUTTLE.modeName -> RAIL_SHUTTLE
            RAPID_TRANSIT.modeName -> RAPID_TRANSIT
            RIDESHARING.modeName -> RIDESHARING
            SHUTTLE.modeName -> SHUTTLE
            TAXI.modeName -> TAXI
            TAXI_TAD.modeName -> TAXI_TAD
            TRAIN.modeName -> TRAIN
            TRAMWAY.modeName -> TRAMWAY
            WALKING.modeName -> WALKING
            else -> NONE
        }

        /**
         * Holds plain strings rather than entries, so callers compare it against raw mode names;
         * six of them come from entry names and one is the literal "car_no_park".
         */
        val connectionModes = listOf(
            BIKE.modeName,
            BSS.modeName,
            CAR.modeName,
            "car_no_park",
            RIDESHARING.modeName,
            TAXI.modeName,
            WALKING.modeName
        )
    }
}
