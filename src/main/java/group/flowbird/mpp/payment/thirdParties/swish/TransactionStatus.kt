package group.flowbird.mpp.payment.thirdParties.swish

import com.google.gson.annotations.SerializedName

/**
 * Swish  transaction status response holder
 */

data class TransactionStatus(@SerializedName("status") val status: String, @SerializedName("message") val message: String)
