/*
 * Carries one reminder for Gson and Parcelable use; timestamp and amount stay nullable strings and
 * are not parsed into dates or numbers.
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReminderJson(
    @SerializedName("timestamp")
    val timestamp: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("amount")
    val amount: String?
) : Parcelable
