/*
 * Gson request body for creating an order; the JSON key "class" is read into cls because class is
 * a Kotlin keyword.
 */
package group.flowbird.mpp.model.offstreet.parkbee

import com.google.gson.annotations.SerializedName

data class ParkbeeOrderCreate(
    @SerializedName("class")
    val cls: String,
    @SerializedName("channel")
    val channel: String,
    @SerializedName("pos")
    val pos: String,
    @SerializedName("vehicle")
    val vehicle: ParkbeeOrderVehicle
)
