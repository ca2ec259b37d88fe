/*
 * Vehicle object nested in the order-create JSON: plate and country are required strings, and
 * label may be null.
 */
package group.flowbird.mpp.model.offstreet.parkbee

import com.google.gson.annotations.SerializedName

data class ParkbeeOrderVehicle(
    @SerializedName("plate")
    val plate: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("label")
    val label: String?
)
