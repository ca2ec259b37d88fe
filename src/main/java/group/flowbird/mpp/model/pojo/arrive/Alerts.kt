/*
 * Alert settings read by Gson, which maps JSON "class" to typeClass; Parcelize makes them
 * Parcelable.
 */
package group.flowbird.mpp.model.pojo.arrive

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Alerts(
    @SerializedName("class")
    val typeClass: String,
    @SerializedName("email")
    val email:String?,
    @SerializedName("confirmation")
    val confirmation: Confirmation,
    @SerializedName("reminder")
    val reminder: Reminder
): Parcelable
