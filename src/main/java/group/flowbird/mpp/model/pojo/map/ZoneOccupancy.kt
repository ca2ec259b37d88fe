/*
 * Holds one zone's occupancy counts, with free places out of total, decoded from snake-case JSON.
 */
package group.flowbird.mpp.model.pojo.map

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Color and size stay raw strings; this type does not parse them.
 */
@Parcelize
data class ZoneOccupancy(
    @SerializedName("zone_number")
    val zoneNumber: String,
    @SerializedName("total")
    val total: Int,
    @SerializedName("free")
    val free: Int,
    @SerializedName("color")
    val color: String,
    @SerializedName("size")
    val size: String
) : Parcelable
