/*
 * Holds the PayPal payment nonce and device data, both optional, which are carried inside the
 * token request.
 */
package group.flowbird.mpp.model.card

import com.google.gson.annotations.SerializedName

data class PaypalSpecificInput(
    @SerializedName("paymentNonce")
    var paymentNonce: String?,
    @SerializedName("deviceData")
    var deviceData: String?,
)
