/*
 * Holds the client token read from the "paypalClientToken" JSON key.
 */
package group.flowbird.mpp.model.card

import com.google.gson.annotations.SerializedName

data class PayPalClientToken(
    @SerializedName("paypalClientToken")
    val paypalClientToken: String
)
