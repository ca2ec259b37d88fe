/*
 * Holds one charging point as bound from JSON keys through SerializedName, and is Parcelable so it
 * can pass between Android components; every field is nullable and defaults to null.
 */
package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChargingPoint(
    @SerializedName("id") val id: String? = null,
    @SerializedName("uid") val uid: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("endTime") var endTime: String? = null,
    @SerializedName("asset") val asset: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("outlets") val outlets: ArrayList<Outlet>? = null,
    @SerializedName("tariff") val tariff: Tariff? = null
) : Parcelable {
    /**
     * True only on an exact, case-sensitive match with "available"; a null or any other status
     * counts as unavailable.
     */
    val isChargingPointAvailable get() =  status == "available"
}
