/*
 * Maps one step of a route leg from JSON, with its start and end points, polyline, instructions,
 * duration and distance.
 */
package group.flowbird.mpp.rest

import com.google.gson.annotations.SerializedName
import com.google.maps.model.LatLng

/**
 * Duration and distance default to WebRouteValue(), whose value is 0, so they are not null when a
 * step is built without them.
 */
data class WebRouteLegStep constructor(
    @SerializedName("travel_mode")
    val travel_mode: String? = null,

    @SerializedName("start_location")
    val startLocation: LatLng? = null,

    @SerializedName("end_location")
    val endLocation: LatLng? = null,

    @SerializedName("polyline")
    val polyline: WebRoutePolyline? = null,

    @SerializedName("duration")
    val duration: WebRouteValue = WebRouteValue(),

    @SerializedName("distance")
    val distance: WebRouteValue = WebRouteValue(),

    @SerializedName("html_instructions")
    val html_instructions: String? = null
)
