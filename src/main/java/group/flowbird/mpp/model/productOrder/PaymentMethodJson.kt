/*
 * Holds a payment method's type, id and status as read by Gson, passable between Android
 * components as a Parcelable.
 */
package group.flowbird.mpp.model.productOrder

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentMethodJson(
    @SerializedName("type") val type: String?,
    @SerializedName("id") var id: String?,
    @SerializedName("status") var status: String?
) : Parcelable
