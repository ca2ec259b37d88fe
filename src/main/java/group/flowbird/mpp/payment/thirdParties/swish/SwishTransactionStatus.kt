/*
 * Gson maps a Swish transaction's JSON status and message into this pair.
 */
package group.flowbird.mpp.payment.thirdParties.swish

import com.google.gson.annotations.SerializedName

data class SwishTransactionStatus(
    @SerializedName("status") val status: String,
    @SerializedName("message") val message: String
)
