package group.flowbird.mpp.payment.thirdParties.swish

import com.google.gson.annotations.SerializedName

/**
 * Swish  payment confirmation response holder
 */
data class SwishPaymentResponse(@SerializedName("paymentToken") val paymentToken: String, @SerializedName("callbackUrl") val callbackUrl: String)
