/*
 * The data classes nest into two requests. IsReadyToPayRequestLocal asks whether the user can pay
 * with the listed card methods. PaymentDataRequestLocal adds the amount and asks for the payment
 * itself. Each converts itself by serializing to JSON with Gson and handing the text to the Wallet
 * library's fromJson. The JSON keys come from the SerializedName annotations, so renaming a Kotlin
 * property keeps the wire format, while changing an annotation changes it.
 */
package group.flowbird.mpp.model.googlePay.request

import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Google Pay API (version 2) request objects, serialized with Gson to the JSON the Google Pay
 * client reads.
 */
private const val API_VERSION = 2
/**
 * Used, together with API_VERSION, as the default version of both requests.
 */
private const val API_VERSION_MINOR = 0

/** Card authentication methods and networks the merchant accepts. */
data class PaymentTypeParameters(
    @SerializedName("allowedAuthMethods") val allowedAuthMethods: List<String>,
    @SerializedName("allowedCardNetworks") val allowedCardNetworks: List<String>
)

/** Gateway that receives the payment token. */
data class Parameters(
    @SerializedName("gateway") val gateway: String,
    @SerializedName("gatewayMerchantId") val gatewayMerchantID: String
)

/**
 * Defaults to the "PAYMENT_GATEWAY" type, which pairs with the gateway and merchant id in
 * parameters.
 */
data class TokenizationSpecification(
    @SerializedName("parameters") val parameters: Parameters,
    @SerializedName("type") val type: String = "PAYMENT_GATEWAY"
)

/** A card payment method; the tokenization is only given when paying, not when asking readiness. */
data class AllowedPaymentMethods(
    @SerializedName("parameters") val parameters: PaymentTypeParameters,
    @SerializedName("tokenizationSpecification") val tokenizationSpecification: TokenizationSpecification?,
    @SerializedName("type") val type: String = "CARD"
)

/**
 * The total is passed as text exactly as given; no number formatting happens here.
 */
data class TransactionInfo(
    @SerializedName("totalPrice") val totalPrice: String,
    @SerializedName("currencyCode") val currencyCode: String,
    @SerializedName("totalPriceStatus") val totalPriceStatus: String = "FINAL"
)

/**
 * Carries only the payment methods and the version, no amount.
 */
data class IsReadyToPayRequestLocal(
    @SerializedName("allowedPaymentMethods") val allowedPaymentMethods: List<AllowedPaymentMethods>,
    @SerializedName("apiVersion") val apiVersion: Int = API_VERSION,
    @SerializedName("apiVersionMinor") val apiVersionMinor: Int = API_VERSION_MINOR
) {
    /**
     * Gson leaves out null fields by default, so a payment method built without
     * tokenizationSpecification sends no such key.
     */
    fun convertToIsReadyToPayRequest(): IsReadyToPayRequest = IsReadyToPayRequest.fromJson(Gson().toJson(this))
}

/**
 * Adds transactionInfo to the same payment method list; here the methods should carry their
 * tokenization so a token is returned.
 */
data class PaymentDataRequestLocal(
    @SerializedName("allowedPaymentMethods") val allowedPaymentMethods: List<AllowedPaymentMethods>,
    @SerializedName("transactionInfo") val transactionInfo: TransactionInfo,
    @SerializedName("apiVersion") val apiVersion: Int = API_VERSION,
    @SerializedName("apiVersionMinor") val apiVersionMinor: Int = API_VERSION_MINOR
) {
    /**
     * Serializes with a new Gson each call, the same way as the readiness request.
     */
    fun convertToPaymentRequest(): PaymentDataRequest = PaymentDataRequest.fromJson(Gson().toJson(this))
}
