/*
 * Holds one payment transaction record, read from JSON through Gson's SerializedName keys and
 * passed between Android components as a Parcelable. The card number shown to users is not stored
 * but derived from the masked PAN each time it is read.
 */
package group.flowbird.mpp.model.pojo.arrive

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import group.flowbird.mpp.translation.model.DynamicViewUtils

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * timestamp is the only property typed non-null; every other field may be null.
 */
@Parcelize
data class Transactions (
    @SerializedName("id")
    val id: Int?,
    @SerializedName("pspType")
    val pspType: String?,
    @SerializedName("pspTransactionId")
    val pspTransactionId: String?,
    @SerializedName("paymentSystem")
    val paymentSystem: String?,
    @SerializedName("timestamp")
    val timestamp: String,
    @SerializedName("amount")
    val amount: Int?,
    @SerializedName("maskedPANNumber")
    val maskedPANNumber: String?,
    @SerializedName("cardType")
    val cardType: String?,
    @SerializedName("uid")
    val uid: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("method")
    val method: String?
): Parcelable {
    /**
     * Computed on each access by DynamicViewUtils.getMaskedPan and marked IgnoredOnParcel, so it
     * is never written to the parcel.
     */
    @IgnoredOnParcel
    val displayMaskedPAN: String?
        get() = DynamicViewUtils.getMaskedPan(maskedPANNumber)
}
