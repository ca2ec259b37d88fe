/*
 * Declares what any payment method record must expose, from identifiers and card details to
 * display text. Every implementer must also be Parcelable, so it can be passed between Android
 * components.
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable
import group.flowbird.mpp.model.customer.CardPayment

interface PaymentMethodInterface : Parcelable {
    val uid: String?
    val merchantId: String?
    val merchantCapability: List<String>
    val recipientName: String?
    val paymentMethodClass: String
    val type: String?
    val status: String?
    val label: String?
    val notUsed: Boolean?
    val isDefault: Boolean
    val token: String?
    val pspId: String?
    var cardTypeAccepted: List<CardPayment>
    val cardType: String?
    val maskedPAN: String?
    val expiryDate: String?
    val defaultTitle: String?
    val balance: String?
    val description: String?
    val psp: String?
    val merchantCapabilityValue: String?
    val suggestTokenization: Boolean?
    val optionalTitle: String?
    val freeInvoiceMessage: Boolean?
}
