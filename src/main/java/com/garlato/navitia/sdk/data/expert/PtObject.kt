/*
 * Models one public transport object from JSON decoded with kotlinx.serialization. Only
 * embedded_type is required; every other field has a default, so a missing id or name decodes to
 * an empty string, a missing quality to -1 and a missing nested object to null. EmbeddedType tells
 * a caller which nullable nested field to read, but the class does not check that the matching
 * field is set. Each enum constant decodes from its lowercase serial name or an uppercase
 * alternate, and always encodes as the lowercase name.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * A public transport object
 *
 * @property id Identifier of the object
 * @property name name of the object
 * @property embeddedType Type of the object
 * @property quality  The quality of the data
 * @property stopArea Stop area if embedded type is stop area
 * @property stopPoint Stop point if embedded type is stop point
 * @property line Line if embedded type is line
 * @property network Network if embedded type is network
 * @property route Route if embedded type is route
 * @property commercialMode Commercial mode if embedded type is commercial mode
 * @property trip Trip if embedded type is trip
 */
@Serializable
data class PtObject(
    @SerialName("id") val id: String = "",
    @SerialName("name") val name: String = "",
    @SerialName("embedded_type") val embeddedType: EmbeddedType,
    val quality: Int = -1,
    @SerialName("stop_area") val stopArea: StopArea? = null,
    @SerialName("stop_point") val stopPoint: StopPoint? = null,
    val line: Line? = null,
    val network: Network? = null,
    val route: Route? = null,
    @SerialName("commercial_mode") val commercialMode: CommercialMode? = null,
    val trip: Trip? = null
) {

    /**
     * The value string repeats each constant's serial name, so callers can get the wire string
     * without the serializer. An embedded_type that matches neither a serial name nor an alternate
     * makes decoding of the whole PtObject fail.
     */
    @Serializable
    enum class EmbeddedType(val value: String) {
        /**
         * Both "line" and "LINE" decode to LINE, while encoding LINE writes "line". The same
         * pairing holds for every constant below.
         */
        @SerialName("line")
        @JsonNames("LINE")
        LINE("line"),

        @SerialName("journey_pattern")
        @JsonNames("JOURNEY_PATTERN")
        JOURNEY_PATTERN("journey_pattern"),

        /**
         * Two uppercase alternates are listed here, so "VEHICLE_JOURNEY" and "VEHICULE_JOURNEY"
         * both decode to this constant, as does "vehicle_journey".
         */
        @SerialName("vehicle_journey")
        @JsonNames("VEHICLE_JOURNEY", "VEHICULE_JOURNEY")
        VEHICLE_JOURNEY("vehicle_journey"),

        @SerialName("stop_point")
        @JsonNames("STOP_POINT")
        STOP_POINT("stop_point"),

        @SerialName("stop_area")
        @JsonNames("STOP_AREA")
        STOP_AREA("stop_area"),

        @SerialName("network")
        @JsonNames("NETWORK")
        NETWORK("network"),

        @SerialName("physical_mode")
        @JsonNames("PHYSICAL_MODE")
        PHYSICAL_MODE("physical_mode"),

        @SerialName("commercial_mode")
        @JsonNames("COMMERCIAL_MODE")
        COMMERCIAL_MODE("commercial_mode"),

        @SerialName("connection")
        @JsonNames("CONNECTION")
        CONNECTION("connection"),

        @SerialName("journey_pattern_point")
        @JsonNames("JOURNEY_PATTERN_POINT")
        JOURNEY_PATTERN_POINT("journey_pattern_point"),

        @SerialName("company")
        @JsonNames("COMPANY")
        COMPANY("company"),

        @SerialName("route")
        @JsonNames("ROUTE")
        ROUTE("route"),

        @SerialName("poi")
        @JsonNames("POI")
        POI("poi"),

        @SerialName("contributor")
        @JsonNames("CONTRIBUTOR")
        CONTRIBUTOR("contributor"),

        @SerialName("address")
        @JsonNames("ADDRESS")
        ADDRESS("address"),

        @SerialName("poitype")
        @JsonNames("POITYPE")
        POITYPE("poitype"),

        @SerialName("administrative_region")
        @JsonNames("ADMINISTRATIVE_REGION")
        ADMINISTRATIVE_REGION("administrative_region"),

        @SerialName("calendar")
        @JsonNames("CALENDAR")
        CALENDAR("calendar"),

        @SerialName("line_group")
        @JsonNames("LINE_GROUP")
        LINE_GROUP("line_group"),

        @SerialName("impact")
        @JsonNames("IMPACT")
        IMPACT("impact"),

        @SerialName("dataset")
        @JsonNames("DATASET")
        DATASET("dataset"),

        @SerialName("trip")
        @JsonNames("TRIP")
        TRIP("trip"),

        /**
         * A new constant needs its SerialName, alternates and value kept in step by hand, because
         * value is not derived from the serial name.
         */
        @SerialName("access_point")
        @JsonNames("ACCESS_POINT")
        ACCESS_POINT("access_point")
    }
}
