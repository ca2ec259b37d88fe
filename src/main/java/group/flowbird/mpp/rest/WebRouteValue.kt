/*
 * Pairs a numeric value, 0 by default, with its text form; WebRouteLegStep uses it for duration
 * and distance.
 */
package group.flowbird.mpp.rest

import com.google.gson.annotations.SerializedName

data class WebRouteValue constructor(
    @SerializedName("value") val value: Long = 0,
    @SerializedName("text") val text: String? = null
)
