/*
 * Wraps a PayPalClientToken that Gson reads from the JSON "paypal" key.
 */
package group.flowbird.mpp.model.card

import com.google.gson.annotations.SerializedName

data class EaglePayPalData(
    @SerializedName("paypal")
    val payPalObj: PayPalClientToken
)
