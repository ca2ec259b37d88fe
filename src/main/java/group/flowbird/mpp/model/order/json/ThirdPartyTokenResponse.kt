/*
 * Holds the payment token Gson maps from a response; not Parcelable.
 */
package group.flowbird.mpp.model.order.json

import com.google.gson.annotations.SerializedName

data class ThirdPartyTokenResponse(
    @SerializedName("paymentToken")
    val paymentToken: String
)
