/*
 * Carries data for verifying a third-party payment; Gson reads customerId from the JSON key
 * "customer".
 */
package group.flowbird.mpp.model.pojo.payment.thirdParty

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VerifyThirdPartyPaymentData(
    val verifyData: String?,
    @SerializedName(value = "customer")
    val customerId: String,
    val orderId: String
): Serializable
