/*
 * Gson fills this schedule from the JSON keys named in the annotations, and Parcelize generates
 * the Parcelable code so it can travel in Intents or Bundles.
 */
package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * timeBlocks is the only nullable field, so readers must handle a schedule without a block list.
 */
@Parcelize
data class TimeBlockSchedules(
    @SerializedName("uniqueId")
    val uniqueId: String,
    @SerializedName("daysOfWeek")
    val daysOfWeek: Int,
    @SerializedName("startTime")
    val startTime: String,
    @SerializedName("endTime")
    val endTime: String,
    @SerializedName("timeBlocks")
    val timeBlocks: List<TimeBlocks>?
) : Parcelable
