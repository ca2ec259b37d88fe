/*
 * Request data for an EV charging order, mapped to JSON by Gson; every field defaults to null, so
 * callers set only the ones they need.
 */
package group.flowbird.mpp.model.ev

import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.model.pojo.arrive.Vehicle

data class EvOrderDataRequest(
    @SerializedName("class")
    val classname: String? = null,
    val duration: String? = null,
    val pos: String? = null,
    val posLabel: String? = null,
    val usertype: String? = null,
    val vehicle: Vehicle? = null,
    val evChargingPointId: String? = null,
    val evChargingOutletId: String? = null
)
