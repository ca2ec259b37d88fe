package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * An amenity of a garage (indoor, valet, EV charging...), shown enabled or not.
 */
@Parcelize
data class ServiceOptions(
    @SerializedName("key") val key: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("enabled") val enabled: Boolean = false,
    @SerializedName("value") val value: String? = null
) : Parcelable
