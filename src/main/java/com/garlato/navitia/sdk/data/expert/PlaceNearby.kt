/*
 * Models one place found near a location, decoded from JSON with kotlinx.serialization. The
 * embedded_type tag names the kind of place, and the nullable object of the same name (stop area,
 * stop point, region, address, poi or access point) can hold its details; every other object stays
 * null by default.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only embeddedType has no default, so JSON without embedded_type fails to decode. A missing id,
 * name or distance becomes an empty string, and a missing quality becomes -1. Distance is kept as
 * a string, so callers must parse it themselves.
 */
@Serializable
data class PlaceNearby(
    @SerialName("id") val id: String = "",
    @SerialName("name") val name: String = "",
    @SerialName("embedded_type") val embeddedType: EmbeddedType,
    @SerialName("quality") val quality: Int = -1,
    @SerialName("stop_area") val stopArea: StopArea? = null,
    @SerialName("stop_point") val stopPoint: StopPoint? = null,
    @SerialName("administrative_region") val administrativeRegion: Admin? = null,
    @SerialName("address") val address: Address? = null,
    @SerialName("poi") val poi: Poi? = null,
    @SerialName("access_point") val accessPoint: PathWay? = null,
    @SerialName("distance") val distance: String = ""
) {
    /**
     * Each constant's SerialName equals its value, so the JSON text and value always agree; an
     * embedded_type string not listed here makes decoding fail.
     */
    @Serializable
    enum class EmbeddedType(val value: String) {
        @SerialName("line") LINE("line"),
        @SerialName("journey_pattern") JOURNEY_PATTERN("journey_pattern"),
        @SerialName("vehicle_journey") VEHICLE_JOURNEY("vehicle_journey"),
        @SerialName("stop_point") STOP_POINT("stop_point"),
        @SerialName("stop_area") STOP_AREA("stop_area"),
        @SerialName("network") NETWORK("network"),
        @SerialName("physical_mode") PHYSICAL_MODE("physical_mode"),
        @SerialName("commercial_mode") COMMERCIAL_MODE("commercial_mode"),
        @SerialName("connection") CONNECTION("connection"),
        @SerialName("journey_pattern_point") JOURNEY_PATTERN_POINT("journey_pattern_point"),
        @SerialName("company") COMPANY("company"),
        @SerialName("route") ROUTE("route"),
        @SerialName("poi") POI("poi"),
        @SerialName("contributor") CONTRIBUTOR("contributor"),
        @SerialName("address") ADDRESS("address"),
        @SerialName("poitype") POITYPE("poitype"),
        @SerialName("administrative_region") ADMINISTRATIVE_REGION("administrative_region"),
        @SerialName("calendar") CALENDAR("calendar"),
        @SerialName("line_group") LINE_GROUP("line_group"),
        @SerialName("impact") IMPACT("impact"),
        @SerialName("dataset") DATASET("dataset"),
        @SerialName("trip") TRIP("trip"),
        @SerialName("access_point") ACCESS_POINT("access_point"),
    }
}
