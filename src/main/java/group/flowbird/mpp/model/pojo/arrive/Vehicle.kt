/*
 * One vehicle's plate, country and label, each nullable, read from JSON and parcelable between
 * Android components.
 */
package group.flowbird.mpp.model.pojo.arrive

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class Vehicle (
        @SerializedName("plate")
        val plate: String?,
        @SerializedName("country")
        val country: String?,
        @SerializedName("label")
        val label: String?
): Parcelable
