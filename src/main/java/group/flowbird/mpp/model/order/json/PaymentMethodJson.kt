/*
 * Holds a payment method read from JSON with Gson and passed between Android components as a
 * Parcelable, and turns its raw string fields into the derived values that PaymentMethodInterface
 * asks for. Accepted card types are stored only as names in typesAccepted. cardTypeAccepted
 * rebuilds CardPayment objects from those names each time it is read, pairing each name with its
 * Android paymentSecurity entry. Its setter writes back only the names.
 */
package group.flowbird.mpp.model.order.json

import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.model.customer.CardPayment
import group.flowbird.mpp.model.models.PaymentMethodType
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentMethodJson(
    @SerializedName("id") val billingAccountId: String?,
    @SerializedName("type") override val type: String?,
    @SerializedName("token") override val token: String?,
    @SerializedName("psp") override val psp: String?,

    @SerializedName("name") override val pspId: String?,
    @SerializedName("status") override val status: String?,
    @SerializedName("uid") override val uid: String?,
    @SerializedName("default") val default: String?,
    @SerializedName("gatewayMerchantId") override val merchantId: String?,
    @SerializedName("label") override val label: String?,
    @SerializedName("maskedPANNumber") override val maskedPAN: String?,
    @SerializedName("cardType") override val cardType: String?,
    @SerializedName("expiryDate") override val expiryDate: String?,
    @SerializedName("cardTypeAccepted") var typesAccepted: List<String>? = null,
    @SerializedName("merchantCapability") override var merchantCapabilityValue: String? = null,

    @SerializedName("paymentSecurity") val paymentSecurity: PaymentSecurity?,

    @SerializedName("recipientName") override val recipientName: String?,
    @SerializedName("balance") override val balance: String?,
    @SerializedName("suggestTokenization") override val suggestTokenization: Boolean = false,
    @SerializedName("defaultTitle") override val defaultTitle: String?,
    @SerializedName("optionalTitle") override val optionalTitle: String?,
    @SerializedName("description") override val description: String?,
    @SerializedName("freeInvoiceMessage") override val freeInvoiceMessage: Boolean?,
    @SerializedName("notUsed") override val notUsed: Boolean?
) : PaymentMethodInterface {

    override var cardTypeAccepted: List<CardPayment>
        get() = mutableListOf<CardPayment>().apply {
            // A null typesAccepted gives an empty list. Each read builds a new list, so changing
            // the returned list does not change this object.
            typesAccepted?.forEach {

                // a security entry with card type "*" applies to every card
                val cardPaymentMethodBlocks = paymentSecurity?.android?.find { paymentSecurity ->
                    paymentSecurity.cardType == it || paymentSecurity.cardType == "*"
                }
                // find keeps the first entry in list order, so a "*" entry listed before an exact
                // match wins. With no match or no paymentSecurity, occurence and type are null.
                add(
                    CardPayment(
                        it,
                        cardPaymentMethodBlocks?.occurence,
                        cardPaymentMethodBlocks?.type
                    )
                )
            }
        }
        set(value) {
            // Only cardName is kept, so any occurence or type on the given items is dropped and
            // worked out again from paymentSecurity on the next read.
            typesAccepted = value.map {
                it.cardName
            }
        }

    // Only the ends of the whole string are trimmed, so "a, b" gives "a" and " b".
    override val merchantCapability: List<String>
        get() = merchantCapabilityValue?.trim()?.split(",") ?: emptyList()

    // Only the exact lowercase "yes" counts, so "Yes", "true" and null all give false.
    override val isDefault: Boolean
        get() = default == "yes"

    val isEPurse: Boolean
        get() = PaymentMethodType.findByPSP(psp) == PaymentMethodType.EPURSE

    // When type is null, the BANK_CARD constant's string form is used.
    override val paymentMethodClass: String
        get() = type ?: PaymentMethodType.BANK_CARD.toString()


}
