/*
 * Maps a geocoded waypoint's JSON keys onto properties.
 */
package group.flowbird.mpp.rest

import com.google.gson.annotations.SerializedName

/**
 * Only geocoderStatus has no default, so Kotlin callers must always pass it.
 */
data class WebGeocodedWaypoint constructor(
    @SerializedName("geocoder_status") val geocoderStatus: String,
    @SerializedName("place_id") val placeId: String? = null,
    @SerializedName("types") val types: List<String>? = null
)
