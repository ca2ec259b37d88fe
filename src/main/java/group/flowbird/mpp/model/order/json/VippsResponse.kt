/*
 * Wraps the single url field Gson reads from a Vipps response, parcelable for Android.
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class VippsResponse(

    @SerializedName("url")
    val url: String
): Parcelable
