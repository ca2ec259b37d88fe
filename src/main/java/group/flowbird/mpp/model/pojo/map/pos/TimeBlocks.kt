/*
 * Holds one duration and its price, read by Gson from JSON and made Parcelable by Parcelize.
 */
package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TimeBlocks(
    @SerializedName("duration")
    val duration: String,
    @SerializedName("price")
    val price: Float
) : Parcelable
