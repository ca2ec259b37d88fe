/*
 * Holds the occupancy reading for one parking space, decoded from snake-case JSON keys.
 */
package group.flowbird.mpp.model.pojo.map

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Only spaceId is non-null; isOccupied and status may each be missing.
 */
@Parcelize
data class PosOccupancy(
    @SerializedName("space_id")
    val spaceId: String,
    @SerializedName("is_occupied")
    val isOccupied: Boolean?, // can be null
    @SerializedName("status")
    val status: String?
) : Parcelable
