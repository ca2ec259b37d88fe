/*
 * Gson reply to a token request, pairing the payment method with its tokenization output.
 */
package group.flowbird.mpp.model.card

import com.google.gson.annotations.SerializedName

data class EagleTokenResponse(
    @SerializedName("paymentMethod")
    var paymentMethod: String?,
    @SerializedName("tokenizationOutput")
    var tokenizationOutput: TokenizationOutput?,
 )
