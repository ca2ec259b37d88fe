/*
 * Gson model of one route leg: its duration, its distance, optional start and end addresses, and a
 * mutable list of steps that defaults to empty.
 */
package group.flowbird.mpp.rest

import com.google.gson.annotations.SerializedName

data class WebDirectionsLeg (
	@SerializedName("duration")
	val duration:WebRouteValue = WebRouteValue(),
	@SerializedName("distance")
	val distance: WebRouteValue  = WebRouteValue(),
	@SerializedName("start_address") val startAddress:String? = null,
	@SerializedName("end_address") val endAddress:String? = null,
	@SerializedName("steps")
	val steps:MutableList<WebRouteLegStep> = ArrayList()
){
}
