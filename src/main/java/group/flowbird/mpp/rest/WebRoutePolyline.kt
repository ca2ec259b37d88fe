/*
 * Wraps the encoded "points" string of a path, which is null by default.
 */
package group.flowbird.mpp.rest

import com.google.gson.annotations.SerializedName

data class WebRoutePolyline constructor(
    @SerializedName("points") val points: String? = null
)
