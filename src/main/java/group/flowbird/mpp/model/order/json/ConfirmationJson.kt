/*
 * Parcelable Gson model of an alert's confirmation. Every field, including amount and
 * transmitTime, is a nullable string that is kept unparsed.
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class ConfirmationJson(
    @SerializedName("id") val id: String?,
    @SerializedName("transmitTime") val transmitTime: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("amount") val amount: String?
) : Parcelable
