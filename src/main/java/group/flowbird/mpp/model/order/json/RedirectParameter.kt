/*
 * Holds one name/value pair that Gson maps from the JSON keys "name" and "value", parcelable for
 * Android.
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class RedirectParameter(

    @SerializedName("name")
    val name: String,

    @SerializedName("value")
    val value: String,

    ) : Parcelable
