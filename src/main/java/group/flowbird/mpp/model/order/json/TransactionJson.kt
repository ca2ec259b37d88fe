/*
 * Holds one payment transaction of an order as Gson reads it from JSON, with each property bound
 * to its key by @SerializedName. @Parcelize generates the Parcelable code so the record can pass
 * between Android components. Every field is nullable, so absent keys leave null rather than
 * failing, and only type can be reassigned after construction.
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.translation.model.DynamicViewUtils
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransactionJson(
    @SerializedName("id")
    val id: String?,
    @SerializedName("pspType")
    val pspType: String?,
    @SerializedName("pspTransactionId")
    val pspTransactionId: String?,
    @SerializedName("paymentSystem")
    val paymentSystem: String?,
    @SerializedName("timestamp")
    val timestamp: String?,
    @SerializedName("amount")
    val amount: String?,
    @SerializedName("maskedPANNumber")
    val maskedPANNumber: String?,
    @SerializedName("cardType")
    val cardType: String?,
    @SerializedName("uid")
    val uid: String?,
    @SerializedName("type")
    var type: String?,
    @SerializedName("method")
    val method: String?,
    @SerializedName("taxAmount")
    val taxAmount: String?,
    @SerializedName("pspPaymentReference")
    val pspPaymentReference: String?,
    @SerializedName("authorizationMode")
    val authorizationMode: Boolean?,
    @SerializedName("authorizationFitActive")
    val authorizationFitActive: Boolean?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("paymentAccountUid")
    private val paymentAccountUid: String?
) : Parcelable {

    /**
     * Recomputed on every read by passing maskedPANNumber to DynamicViewUtils.getMaskedPan. It has
     * no backing field and is declared outside the constructor, so it is neither parcelled nor
     * filled by Gson.
     */
    val formattedMaskedPan: String?
        get() = DynamicViewUtils.getMaskedPan(maskedPANNumber)
}
