/*
 * Holds the payment security entries Gson maps from the "android" JSON key; the list may be null.
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentSecurity(
    @SerializedName("android")
    val android: List<PaymentSecurityDetails>?
) : Parcelable
