/*
 * Vehicle record whose country Gson reads and writes under the "country-plate" JSON key, made
 * Parcelable by Parcelize.
 */
package group.flowbird.mpp.model.pojo.bookmarks

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class Vehicle(
    val plate: String,
    val label: String?,
    @SerializedName("country-plate")
    val country: String,
    val id: Int,
    val category: String?
) : Parcelable
