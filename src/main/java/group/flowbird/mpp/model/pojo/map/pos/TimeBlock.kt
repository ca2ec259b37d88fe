/*
 * Parcelable pairing duration text with a float rate, deserialized from the JSON keys "duration"
 * and "rate".
 */
package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TimeBlock(
    @SerializedName("duration")
    val duration: String,
    @SerializedName("rate")
    val rate: Float
) : Parcelable
