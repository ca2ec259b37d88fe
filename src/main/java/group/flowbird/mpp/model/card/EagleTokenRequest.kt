/*
 * Gson request body that nests the PayPal input under paymentMethodSpecificInput and adds contact
 * details. Every field is nullable and can be set after construction.
 */
package group.flowbird.mpp.model.card

import com.google.gson.annotations.SerializedName

data class EagleTokenRequest(
    @SerializedName("paymentMethod")
    var paymentMethod: String?,
    @SerializedName("paymentMethodSpecificInput")
    var paymentMethodSpecificInput: PaymentMethodSpecificInput?,
    @SerializedName("contactInformation")
    var contactInformation: ContactInformation?,

    )
