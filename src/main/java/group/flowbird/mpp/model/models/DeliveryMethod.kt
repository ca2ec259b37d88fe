/*
 * Holds one delivery option parsed by Gson from the JSON keys method, fee, text and currency, and
 * parcelable for passing between Android components.
 */
package group.flowbird.mpp.model.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeliveryMethod(
    @SerializedName("method") val method: String,
    @SerializedName("fee") val fee: Long,
    @SerializedName("text") val text: String,
    @SerializedName("currency") val currency: String
) : Parcelable
