/*
 * Describes an access point read with kotlinx.serialization; only embeddedType must be present,
 * while missing id, name and code become empty strings and a missing coord becomes null.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class AccessPoint(
    public val id: String = "",
    public val name: String = "",
    @SerialName("embedded_type") public val embeddedType: EmbeddedType,
    public val coord: Coord? = null,
    @SerialName("access_point_code") public val accessPointCode: String = "",
) {
    @Serializable
    public enum class EmbeddedType(public val value: String) {
        /**
         * Decoding matches the SerialName text, and value repeats it for code that needs the raw
         * string, so the two should change together.
         */
        @SerialName("pt_access_point") PT_ACCESS_POINT("pt_access_point"),
        @SerialName("poi_access_point") POI_ACCESS_POINT("poi_access_point");
    }
}
