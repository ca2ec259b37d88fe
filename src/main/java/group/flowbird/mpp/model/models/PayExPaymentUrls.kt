package group.flowbird.mpp.model.models

import java.io.Serializable
import java.util.ArrayList

/**
 * An object containing all url's that can be called with the payment UI.
 *
 */
data class PayExPaymentUrls(
    val hostUrls: ArrayList<String>?,
    val completeUrl: String,
    val cancelUrl: String,
    val paymentUrl: String?,
    val callbackUrl: String?,
    val logoUrl: String?,
    val termsOfServiceUrl: String?
) : Serializable
