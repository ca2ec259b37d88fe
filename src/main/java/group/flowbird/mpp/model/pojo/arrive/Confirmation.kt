/*
 * A Gson-mapped, parcelable confirmation whose amount, id and url may each be null.
 */
package group.flowbird.mpp.model.pojo.arrive

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Confirmation (

    @SerializedName("amount"  ) val amount  : Int?,
    @SerializedName("id"      ) val id      : String?,
    @SerializedName("url") val url: String?

): Parcelable
