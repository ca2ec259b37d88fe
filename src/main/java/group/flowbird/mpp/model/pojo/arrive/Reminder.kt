/*
 * Holds one reminder parsed from JSON by Gson, with every property nullable, and parcelable for
 * passing between Android components.
 */
package group.flowbird.mpp.model.pojo.arrive

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * amount is read as an Int, unlike the other properties, which stay strings.
 */
@Parcelize
data class Reminder (
    @SerializedName("timestamp")
    val timestamp : String?,

    @SerializedName("amount")
    val amount : Int?,

    @SerializedName("id")
    val id : String?,

    @SerializedName("url")
    val url : String?,
) : Parcelable
