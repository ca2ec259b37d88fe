/*
 * Holds one place record decoded from JSON with kotlinx.serialization, naming its kind through an
 * enum. Snake_case keys map onto camelCase properties through @SerialName. The nested objects for
 * each possible kind are nullable and stay null when their key is missing.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be missing from the JSON: id and name fall back to empty strings,
 * quality to -1 and distance to an empty string. embeddedType has no default, so decoding fails
 * when embedded_type is missing.
 */
@Serializable
data class Place(
    val id: String = "",
    val name: String = "",
    @SerialName(value = "embedded_type")
    val embeddedType: EmbeddedType,
    val quality: Int = -1,
    @SerialName(value = "stop_area")
    val stopArea: StopArea? = null,
    @SerialName(value = "stop_point")
    val stopPoint: StopPoint? = null,
    @SerialName(value = "administrative_region")
    val administrativeRegion: Admin? = null,
    val address: Address? = null,
    val poi: Poi? = null,
    @SerialName(value = "access_point")
    val accessPoint: PathWay? = null,
    val distance: String = ""
) {
    @Serializable
    enum class EmbeddedType(val value: String) {
        @SerialName(value = "line")
        LINE("line"),
        @SerialName(value = "journey_pattern")
        JOURNEY_PATTERN("journey_pattern"),
        @SerialName(value = "vehicle_journey")
        VEHICLE_JOURNEY("vehicle_journey"),
        @SerialName(value = "stop_point")
        STOP_POINT("stop_point"),
        @SerialName(value = "stop_area")
        STOP_AREA("stop_area"),
        @SerialName(value = "network")
        NETWORK("network"),
        @SerialName(value = "physical_mode")
        PHYSICAL_MODE("physical_mode"),
        @SerialName(value = "commercial_mode")
        COMMERCIAL_MODE("commercial_mode"),
        @SerialName(value = "connection")
        CONNECTION("connection"),
        @SerialName(value = "journey_pattern_point")
        JOURNEY_PATTERN_POINT("journey_pattern_point"),
        @SerialName(value = "company")
        COMPANY("company"),
        @SerialName(value = "route")
        ROUTE("route"),
        @SerialName(value = "poi")
        POI("poi"),
        @SerialName(value = "contributor")
        CONTRIBUTOR("contributor"),
        @SerialName(value = "address")
        ADDRESS("address"),
        @SerialName(value = "poitype")
        POITYPE("poitype"),
        @SerialName(value = "administrative_region")
        ADMINISTRATIVE_REGION("administrative_region"),
        @SerialName(value = "calendar")
        CALENDAR("calendar"),
        @SerialName(value = "line_group")
        LINE_GROUP("line_group"),
        @SerialName(value = "impact")
        IMPACT("impact"),
        @SerialName(value = "dataset")
        DATASET("dataset"),
        @SerialName(value = "trip")
        TRIP("trip"),
        /**
         * This entry pairs with the accessPoint property, which is read from the access_point key.
         */
        @SerialName(value = "access_point")
        ACCESS_POINT("access_point"),
    }
}
