/*
 * Carries one recurrent reminder for Gson mapping and Parcelable passing; every field, including
 * the integer quantity, may be null.
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecurrentReminderJson(
    @SerializedName("step")
    val step: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("quantity")
    val quantity: Int?
) : Parcelable
