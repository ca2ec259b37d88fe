package group.flowbird.mpp.model.epurse

import com.google.gson.annotations.SerializedName

import group.flowbird.mpp.model.models.ReqModel

/**
 * Request model for epurse top up order creation API
 *
 * @property mClass top up order class, "topUp" by default
 * @property channel operation channel, "android" by default
 * @property pos The payment operation source point
 */
class CreateOrderTopUpReqModel(
        @SerializedName("class") private val mClass: String? = "topUp",
        @SerializedName("channel") private val channel: String? = "android",
        @SerializedName("pos") private val pos: String? = null
) : ReqModel() {
}
