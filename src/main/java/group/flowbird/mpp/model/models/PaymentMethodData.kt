/*
 * Holds one payment method's data as read from JSON by Gson, each property bound to the key in its
 * @SerializedName rather than to its Kotlin name. @Parcelize makes it Parcelable so it can move
 * between Android components. A computed property formats the stored masked card number for
 * display.
 */
package group.flowbird.mpp.model.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import group.flowbird.mpp.translation.model.DynamicViewUtils

import kotlinx.parcelize.Parcelize

/**
 * Keys that are not valid Kotlin identifiers are renamed: "class" is a keyword, so it becomes cls,
 * and "3DSecureTransaction" starts with a digit, so it becomes dddSecureTransaction. Several
 * properties are var, so an instance can be changed after parsing, and such changes alter equals
 * and hashCode.
 */
@Parcelize
data class PaymentMethodData(
    @SerializedName("balance")
    val balance: Float? = null,
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("recipient")
    val recipient: String? = null,
    @SerializedName("autoRecharge")
    val autoRecharge: AutoRechargeData? = null,
    @SerializedName("minThreshold")
    val minThreshold: Double? = null,
    @SerializedName("recipientName")
    val recipientName: String? = null,
    @SerializedName("class")
    var cls: String? = null,
    @SerializedName("psp")
    var psp: String? = null,
    @SerializedName("pspId")
    val pspId: String? = null,
    @SerializedName("maskedPANNumber")
    var maskedPANNumber: String? = null,
    @SerializedName("cardType")
    var cardType: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("isAutoRechargeable")
    var isAutoRechargeable: Boolean = false,
    @SerializedName("isDeletable")
    var isDeletable: Boolean = false,

    @SerializedName("3DSecureTransaction")
    val dddSecureTransaction: String? = null,
    @SerializedName("token")
    val token: String? = null,
    @SerializedName("expiryDate")
    var expiryDate: String? = null,
    @SerializedName("BIC")
    val bic: String? = null,
    @SerializedName("maskedIBANNumber")
    val maskedIBANNumber: String? = null,
    @SerializedName("holder")
    val holder: String? = null,
    @SerializedName("deliveryMethod")
    val deliveryMethod: String? = null,
    @SerializedName("notUsed")
    val notUsed: Boolean? = null,
    @SerializedName("freeInvoiceMessage")
    val freeInvoiceMessage: Boolean? = null,
    @SerializedName("ssn")
    val ssn: String? = null,
    @SerializedName("deliveryMethods")
    val deliveryList: List<DeliveryMethods>? = null,
    @SerializedName("bankName")
    val bankName: String? = null,
    @SerializedName("customerCategory")
    val customerCategory: String? = null,
    @SerializedName("nationalIdentificationNumber")
    val nationalIdentificationNumber: String? = null,
    @SerializedName("PSPReference")
    val PSPReference: String? = null,
    @SerializedName("directDebitMerchantReference")
    val directDebitMerchantReference: String? = null,
    @SerializedName("registrationAuthentication")
    val registrationAuthentication: String? = null

) : Parcelable {
    // This has no backing field and is not a constructor parameter, so it is left out of the
    // parcel, equals and toString. It is recomputed on every read, so it always reflects the
    // current maskedPANNumber.
    val displayMaskedPAN: String?
        get() {
            // maskedPANNumber may be null here, so the result on null is whatever getMaskedPan
            // returns for it.
            return DynamicViewUtils.getMaskedPan(
                maskedPANNumber
            )
        }
}
