/*
 * Gson model of a directions response: optional travel modes and status, plus lists of geocoded
 * waypoints and routes that default to empty.
 */
package group.flowbird.mpp.rest

import com.google.gson.annotations.SerializedName

data class WebDirectionsResult (
	@SerializedName("available_travel_modes")
	val availableTravelModes: MutableList<String>? = null,
	@SerializedName("geocoded_waypoints") val geocodedWaypoints: MutableList<WebGeocodedWaypoint> = ArrayList(),
	@SerializedName("routes") val routes: MutableList<WebDirectionsRoute> = ArrayList(),
	@SerializedName("status") val status: String? = null
) {
}
