/*
 * Parcelable record of a free transaction parsed by Gson; its id, timestamp and payment system are
 * all nullable strings.
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FreeTransaction(
    @SerializedName("id") val id: String?,
    @SerializedName("timestamp") val timestamp: String?,
    @SerializedName("paymentSystem") val paymentSystem: String?
) : Parcelable
