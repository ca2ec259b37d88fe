/*
 * A delivery option that Gson reads from the SerializedName keys, made Parcelable through
 * Parcelize so Android components can pass it.
 */
package group.flowbird.mpp.model.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeliveryMethods(
    @SerializedName("method")
    val method: String,
    @SerializedName("fee")
    val fee: Long,
    @SerializedName("text")
    val text: String,
    @SerializedName("currency")
    val currency: String,
) : Parcelable
