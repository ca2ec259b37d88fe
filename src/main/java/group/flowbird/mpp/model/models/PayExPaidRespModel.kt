/*
 * Gson model pairing a payment string with the paid data of the response.
 */
package group.flowbird.mpp.model.models

import com.google.gson.annotations.SerializedName

data class PayExPaidRespModel(
    @SerializedName("payment")
    val payment: String,
    @SerializedName("paid")
    val paid: PayExPaidData
)
