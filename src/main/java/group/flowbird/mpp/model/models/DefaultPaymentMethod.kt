/*
 * Holds one payment method read from JSON by Gson under the listed keys, can be passed as a
 * Parcelable, and exposes it through PaymentMethodInterface. Accepted card types arrive as plain
 * strings and are wrapped into CardPayment objects each time they are read. Several interface
 * members are fixed here rather than taken from input.
 */
package group.flowbird.mpp.model.models

import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.model.customer.CardPayment
import group.flowbird.mpp.model.order.json.PaymentMethodInterface
import kotlinx.parcelize.Parcelize

@Parcelize
data class DefaultPaymentMethod(
    @SerializedName("psp")
    override val psp: String,
    @SerializedName("pspId")
    override val pspId: String?,
    @SerializedName("merchantId")
    override val merchantId: String,
    @SerializedName("defaultTitle")
    override val defaultTitle: String?,
    @SerializedName("optionalTitle")
    override val optionalTitle: String?,
    @SerializedName("description")
    override val description: String?,
    @SerializedName("cardTypeAccepted")
    val typesAccepted: List<String>?,
    @SerializedName("deliveryMethods")
    val deliveryList: List<DeliveryMethods>?,
    @SerializedName("freeInvoiceMessage")
    override val freeInvoiceMessage: Boolean?,
    @SerializedName("notUsed")
    override val notUsed: Boolean?,
    override val uid: String? = null,
    override val token: String? = null,
    override val merchantCapabilityValue: String? = null,
    override val status: String? = null,
    override val recipientName: String? = null,
    override val label: String? = null,
    override val expiryDate: String? = null,
    override val cardType: String? = null,
    override val maskedPAN: String? = null,
    override val balance: String? = null,
    override val suggestTokenization: Boolean? = null,
    // Defaults to the PSP name when no type is given
    override val type: String? = psp
) : PaymentMethodInterface {
    // Built from the accepted card type names; assignments are ignored
    override var cardTypeAccepted: List<CardPayment>
        get() {
            // A fresh list is built on every read, so edits to a returned list are not kept. A
            // null typesAccepted gives an empty list.
            val cardTypeAcceptedPreviousFormat = ArrayList<CardPayment>()
            // Each name becomes one CardPayment with its other two arguments null, in input order.
            // For example, ["VISA", "AMEX"] gives two entries.
            typesAccepted?.forEach { cardTypeAccepted ->
                cardTypeAcceptedPreviousFormat.add(CardPayment(cardTypeAccepted, null, null))
            }
            return cardTypeAcceptedPreviousFormat
        }
        set(value) {}

    /**
     * Always false for this type, whatever the JSON held.
     */
    override val isDefault: Boolean
        get() = false

    /**
     * No merchant capabilities are exposed here, even when merchantCapabilityValue is set.
     */
    override val merchantCapability: List<String>
        get() = emptyList()

    /**
     * Mirrors psp, so a method with psp "X" reports class "X".
     */
    override val paymentMethodClass: String
        get() = psp
}
