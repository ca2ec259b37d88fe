/*
 * Wraps the PayPal input under the "paypal" key, which is nested inside EagleTokenRequest.
 */
package group.flowbird.mpp.model.card

import com.google.gson.annotations.SerializedName

data class PaymentMethodSpecificInput(
    @SerializedName("paypal")
    var paypal: PaypalSpecificInput?,
)
