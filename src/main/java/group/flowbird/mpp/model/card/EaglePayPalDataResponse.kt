/*
 * Same shape as EaglePayPalData: Gson maps the "paypal" key into a PayPalClientToken.
 */
package group.flowbird.mpp.model.card

import com.google.gson.annotations.SerializedName

data class EaglePayPalDataResponse(
    @SerializedName("paypal")
    val payPalObj: PayPalClientToken
)
