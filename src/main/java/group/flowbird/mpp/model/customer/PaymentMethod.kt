/*
 * A Parcelable payment method implementing PaymentMethodInterface, built either field by field or
 * from a PaymentMethodModel. The interface members cardTypeAccepted and paymentMethodClass read
 * typesAccepted and cls, and cardTypeAccepted also writes typesAccepted. merchantCapability splits
 * the stored comma string on each read: null gives an empty list, and since trim only strips the
 * ends, "a, b" gives "a" and " b".
 */
package group.flowbird.mpp.model.customer

import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.json.PaymentMethodInterface
import kotlinx.parcelize.Parcelize

@Parcelize
class PaymentMethod(
    val cls: String,
    override var psp: String,
    override var pspId: String,
    override var status: String,
    var typesAccepted: List<CardPayment> = emptyList(),
    override var token: String? = null,
    override var uid: String? = null,
    override val balance: String? = null,
    override val expiryDate: String? = null,
    override val cardType: String? = null,
    override val maskedPAN: String? = null,
    override var label: String? = null,
    override val isDefault: Boolean = false,
    var userType: String? = PaymentAccountType.PERSONAL.toString(),
    override val merchantCapabilityValue: String? = null,
    override val merchantId: String? = null,
    override val recipientName: String? = null,
    override val suggestTokenization: Boolean,
    override val type: String? = null,
    override val defaultTitle: String? = null,
    override val optionalTitle: String? = null,
    override val description: String? = null,
    override val freeInvoiceMessage: Boolean? = null,
    override val notUsed: Boolean? = null
) : PaymentMethodInterface {

    /**
     * Missing type, psp or pspId become empty strings, and status is always AVAILABLE. data.type
     * fills both cls and type. typesAccepted gets exactly one entry: the given cardPayment, or
     * else one built from the model's card type with empty other fields. Every other optional
     * field keeps its default.
     */
    constructor(
        paymentAccount: PaymentMethodModel,
        cardPayment: CardPayment? = null
    ) : this(
        cls = paymentAccount.data.type ?: "",
        psp = paymentAccount.data.psp ?: "",
        pspId = paymentAccount.data.pspId ?: "",
        status = PaymentMethodStatus.AVAILABLE.toString(),
        typesAccepted = listOf(cardPayment ?: CardPayment(paymentAccount.data.cardType ?: "", "", "")),
        token = paymentAccount.data.token,
        uid = paymentAccount.uid,
        recipientName = paymentAccount.data.recipientName,
        suggestTokenization = paymentAccount.isSuggestTokenization,
        type = paymentAccount.data.type
    )

    override var cardTypeAccepted: List<CardPayment>
        get() = typesAccepted
        set(value) {
            // Replaces the whole list, so readers of typesAccepted see the new value.
            typesAccepted = value
        }

    override val paymentMethodClass: String
        get() = cls

    companion object {
        private const val serialVersionUID: Long = 5848186380797971522L
    }

    // Comma-separated capability string as a list
    override val merchantCapability: List<String>
        get() = merchantCapabilityValue?.trim()?.split(",") ?: emptyList()
}
