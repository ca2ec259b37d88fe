/*
 * Vehicle plate and country, written by Gson under the plate and country keys.
 */
package group.flowbird.mpp.model.fps

import com.google.gson.annotations.SerializedName

data class Vehicle(
    @SerializedName("plate")
    val plate: String,
    @SerializedName("country")
    val country: String,
)
