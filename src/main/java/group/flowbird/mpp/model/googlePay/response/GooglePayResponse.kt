/*
 * Rebuilds the Wallet library's PaymentData as JSON and maps it onto these nested classes with
 * Gson, keeping only paymentMethodData.
 */
package group.flowbird.mpp.model.googlePay.response

import android.content.Intent
import com.google.android.gms.wallet.PaymentData
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * The payment data Google Pay returns: the chosen card and the gateway token.
 */
data class GooglePayResponse(
    @SerializedName("paymentMethodData") val paymentMethodData: PaymentMethodData
) {
    /**
     * The card's description, its network details and the token that is passed on to the payment
     * gateway.
     */
    data class PaymentMethodData(
        @SerializedName("description") val description: String?,
        @SerializedName("info") val info: Info,
        @SerializedName("tokenizationData") val tokenizationData: TokenizationData,
        @SerializedName("type") val type: String?
    )

    /** Card network ("VISA") and the last four digits of the card. */
    data class Info(
        @SerializedName("cardDetails") val cardDetails: String,
        @SerializedName("cardNetwork") val cardNetwork: String
    )

    /**
     * The token is the string the gateway charges.
     */
    data class TokenizationData(
        @SerializedName("token") val token: String,
        @SerializedName("type") val type: String?
    )

    /**
     * Gives the one entry point that turns a result Intent into this model.
     */
    companion object {
        /**
         * Reads the payment data of a Google Pay result; null when the result holds none or it
         * cannot be read.
         */
        fun getGooglePayResponse(data: Intent): GooglePayResponse? {
            // Returns null when the Intent carries no payment data.
            val json = PaymentData.getFromIntent(data)?.toJson() ?: return null
            // Any exception thrown while parsing is caught and turned into null, so callers deal
            // with only one failure value.
            return runCatching { Gson().fromJson(json, GooglePayResponse::class.java) }.getOrNull()
        }
    }
}
