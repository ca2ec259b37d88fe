/*
 * Holds one parking ticket order read from JSON by Gson and passed between Android components as a
 * Parcelable. Each SerializedName maps a JSON key to a property, so "class", a Kotlin keyword,
 * lands in typeClass. Gson fills fields by reflection without Kotlin null checks, so posLabel,
 * startTime, endTime, posAddress and posDetails are non-null only when the JSON carries those
 * keys.
 */
package group.flowbird.mpp.model.pojo.arrive

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel write and read code from the primary constructor properties, so
 * Vehicle and PosDetails must also be parcelable types.
 */
@Parcelize
data class ParkingTicketOrder(
    @SerializedName("class") val typeClass: String?,
    @SerializedName("vehicle") val vehicle: Vehicle?,
    @SerializedName("parkFacility") val parkFacility: String?,
    @SerializedName("pos") val pos: String?,
    @SerializedName("posLabel") val posLabel: String,
    @SerializedName("posLocation") val posLocation: String?,
    @SerializedName("startTime") val startTime: String,
    @SerializedName("endTime") val endTime: String,
    @SerializedName("duration") val duration: String?,
    @SerializedName("proposalId") val proposalId: String?,
    @SerializedName("posImage") val posImage: String?,
    @SerializedName("posAddress") val posAddress: String,
    @SerializedName("zoneNumber") val zoneNumber: Int?,
    @SerializedName("posNumber") val posNumber: String?,
    @SerializedName("pndNumber") val pndNumber: Int?,
    @SerializedName("city") val city: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("force") val force: String?,
    @SerializedName("version") val version: String?,
    @SerializedName("eventName") val eventName: String?,
    @SerializedName("eventLocationName") val eventLocationName: String?,
    @SerializedName("eventStartTime") val eventStartTime: String?,
    @SerializedName("posDetails") val posDetails: PosDetails,
) : Parcelable
