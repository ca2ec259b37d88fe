/*
 * Maps one route's JSON keys onto properties through @SerializedName; legs split the route into
 * WebDirectionsLeg parts, and overviewPolyline holds its encoded path.
 */
package group.flowbird.mpp.rest

import com.google.gson.annotations.SerializedName
import com.google.maps.model.Bounds
import com.google.maps.model.LatLng

/**
 * Each parameter has a default, so a route built without arguments has an empty legs list and null
 * in every other field.
 */
data class WebDirectionsRoute constructor(
    @SerializedName("summary") val summary: String? = null,
    @SerializedName("legs") val legs: List<WebDirectionsLeg> = ArrayList(),
    @SerializedName("types") val types: List<String>? = null,
    @SerializedName("start_location") val startLocation: LatLng? = null,
    @SerializedName("end_location") val endLocation: LatLng? = null,
    @SerializedName("copyrights") val copyrights: String? = null,
    @SerializedName("overview_polyline") val overviewPolyline: WebRoutePolyline? = null,
    @SerializedName("warnings") val warnings: List<String>? = null,
    @SerializedName("waypoint_order") val waypointOrder: List<Int>? = null,
    @SerializedName("bounds") val bounds: Bounds? = null
)
