/*
 * Models a customer's payment method as a record that Gson can serialize and Android can parcel,
 * with its card or wallet details nested in PaymentMethodData. The companion factories build it
 * from raw bank card details, or from an order confirmation plus a PaymentMethodInterface. The
 * confirmation factory works out the recipient, currency and tokenization flag, then delegates to
 * the generic interface factory, which copies the interface fields into PaymentMethodData. Callers
 * read the class through cls, which resolves wallets to their PSP, rather than through the private
 * serialized field.
 */
package group.flowbird.mpp.model.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.model.customer.PaymentAccountType
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.PaymentMethodInterface
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates parcel code only from primary constructor properties, so body properties
 * such as clsValue are not parcelled; Gson still maps the private privateClass field to the
 * "class" key.
 */
@Parcelize
data class PaymentMethodModel(
    @SerializedName("uid")
    var uid: String? = null,
    @SerializedName("class")
    private var privateClass: String,
    @SerializedName("label")
    var label: String? = null,
    @SerializedName("isDefault")
    var isDefault: Boolean = false,
    @SerializedName("suggestTokenization")
    private val suggestTokenization: Boolean? = null,
    @SerializedName("customerId")
    var customerId: String,
    @SerializedName("data")
    val data: PaymentMethodData,
    @SerializedName("created")
    val created: String? = null,
    @SerializedName("updated")
    val updated: String? = null,
    @SerializedName("isValid")
    var isValid: Boolean? = null,
    @SerializedName("orderId")
    var orderId: String? = null,
    @SerializedName("returnUrl")
    val returnUrl: String? = null,
    @SerializedName("clientIPAddress")
    val clientIPAddress: String? = null,
    @SerializedName("clientIPVersion")
    val clientIPVersion: String? = null,
    @SerializedName("acceptUrl")
    var acceptUrl: String? = null,
    @SerializedName("declineUrl")
    var declineUrl: String? = null,
    @SerializedName("exceptionUrl")
    var exceptionUrl: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("validationStatus")
    var validationStatus: String? = null,
    @SerializedName("customerDefault")
    val customerDefault: Boolean? = null,
    @SerializedName("expectedAccountType")
    val expectedAccountType: String? = null,
    @SerializedName("dontCharge")
    val dontCharge: Boolean? = null,
    @SerializedName("enrolmentFlag")
    val enrolmentFlag: Boolean? = null,
    @SerializedName("login")
    val login: String? = null
) : Parcelable{

    // Gson skips transient fields, and as a body property this is also left out of the parcel, so
    // it only exists in memory.
    @Transient
    private var clsValue : String = ""

    // A "wallet" class is reported as its PSP name instead
    var cls: String
        get() = privateClass.takeUnless { it == "wallet" } ?: data.psp ?: ""
        set(value) {
            // Setting cls stores the raw value, but reading it back can differ: after assigning
            // "wallet", the getter returns data.psp, or "" when psp is null.
            privateClass = value
            // Keeps clsValue matching the last value assigned through cls.
            clsValue = value
        }

    // Compares the resolved cls, after wallet substitution, ignoring case, so "epurse" and
    // "EPURSE" both match.
    val isEPurse
        get() = PaymentMethodType.EPURSE.toString().equals(cls, ignoreCase = true)

    // A missing "suggestTokenization" value in the JSON counts as true, so tokenization is
    // suggested unless the payload explicitly says false.
    val isSuggestTokenization: Boolean
        get() = suggestTokenization ?: true

    companion object {
        /**
         * The class is always the BANK_CARD string, while the PaymentAccountType goes into
         * data.cls. uid, label and isDefault are passed by position and must stay in the
         * constructor's order.
         */
        fun create(
            customerId: String,
            paymentSystem: String,
            token: String?,
            cardType: String,
            maskedPan: String,
            expiryDate: String?,
            label: String,
            isDefault: Boolean,
            type: PaymentAccountType,
            uid: String?,
            orderId: String? = null,
            psp: String? = null
        ) = PaymentMethodModel(
            uid,
            PaymentMethodType.BANK_CARD.toString(),
            label,
            isDefault,
            customerId = customerId,
            data = PaymentMethodData(
                psp = psp,
                pspId = paymentSystem,
                maskedPANNumber = maskedPan,
                cardType = cardType,
                cls = type.toString(),
                token = token,
                expiryDate = expiryDate,
            ),
            orderId = orderId
        )

        /**
         * In STOP mode, tokenization is suggested only when there is no last confirmed transaction
         * uid and the mean's flag is true. For example, STOP with an existing transaction uid
         * gives false. Other modes, including a null ticketMode, use the mean's flag alone, and a
         * null flag counts as false.
         */
        fun create(
            customerId: String,
            orderConfirmation: ConfirmationModel,
            paymentMean: PaymentMethodInterface,
            ticketMode: TicketMode?,
            type: String
        ) = create(
            customerId = customerId,
            recipientId = orderConfirmation.parkFacility,
            recipientName = paymentMean.recipientName ?: orderConfirmation.city,
            currency = orderConfirmation.currency?.currencyCode,
            paymentMean = paymentMean,
            cls = type,
            suggestTokenization = if (ticketMode == TicketMode.STOP)
                orderConfirmation.lastConfirmedTransaction?.uid == null && paymentMean.suggestTokenization == true
            else
                paymentMean.suggestTokenization == true
        )

        /**
         * When cls is null, the top-level class is derived from paymentMean.psp through findByPSP.
         * A balance that cannot be parsed as a Float becomes null. paymentMethodClass fills
         * data.cls, not the top-level class.
         */
        fun create(
            customerId: String,
            recipientId: String?,
            recipientName: String?,
            currency: String?,
            paymentMean: PaymentMethodInterface,
            cls: String? = null,
            suggestTokenization: Boolean = true
        ) = PaymentMethodModel(
            uid = paymentMean.uid,
            privateClass = cls ?: PaymentMethodType.findByPSP(paymentMean.psp).toString(),
            label = paymentMean.label,
            isDefault = paymentMean.isDefault,
            customerId = customerId,
            data = PaymentMethodData(
                balance = paymentMean.balance?.toFloatOrNull(),
                currency = currency,
                recipient = recipientId,
                recipientName = recipientName,
                psp = paymentMean.psp,
                pspId = paymentMean.pspId,
                maskedPANNumber = paymentMean.maskedPAN,
                notUsed = paymentMean.notUsed,
                token = paymentMean.token,
                expiryDate = paymentMean.expiryDate,
                cardType = paymentMean.cardType,
                cls = paymentMean.paymentMethodClass,
                freeInvoiceMessage = paymentMean.freeInvoiceMessage
            ),
            suggestTokenization = suggestTokenization
        )
    }
}
