/*
 * Describes a door with nullable type, description, id and coordinates, and offers doorType as a
 * read-only alias of doorTypeId.
 */
package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A door of an off-street facility (vehicle or pedestrian entrance) with its position.
 */
@Parcelize
data class Doors(
    @SerializedName("doorTypeId") val doorTypeId: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("doorId") val doorId: String?,
    @SerializedName("latitude") val latitude: Double?,
    @SerializedName("longitude") val longitude: Double?
) : Parcelable {
    /**
     * Reads doorTypeId itself, so both names always agree.
     */
    val doorType: String? get() = doorTypeId
}
