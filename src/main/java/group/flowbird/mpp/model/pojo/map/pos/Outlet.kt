/*
 * Describes one outlet of a charging point, bound from JSON keys through SerializedName and
 * Parcelable for passing between Android components; outletTypeName is derived from standard and
 * has no JSON key of its own.
 */
package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * outletTypeName is a constructor default, so it is computed from standard once, when the object
 * is built, and stays fixed as a val.
 */
@Parcelize
data class Outlet(
    @SerializedName("id") val id: String? = null,
    @SerializedName("standard") val standard: String? = null,
    @SerializedName("format") var format: String? = null,
    @SerializedName("powerType") var powerType: String? = null,
    @SerializedName("maxVoltage") val maxVoltage: Int? = null,
    @SerializedName("maxAmperage") val maxAmperage: Int? = null,
    @SerializedName("maxElectricalPower") val maxElectricalPower: Int? = null,
    // Not parcelled; rebuilt from the standard when read back
    @IgnoredOnParcel
    val outletTypeName: OutletType = OutletType.getByIdentifier(standard)
) : Parcelable
