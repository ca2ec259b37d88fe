/*
 * Gson maps one rated time slot from JSON into this type, and Parcelize adds Parcelable support.
 */
package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The times and timeFrame stay raw strings, so any parsing or comparison happens in the code that
 * reads them.
 */
@Parcelize
data class TimeSlotSchedules(
    @SerializedName("id")
    val id: String,
    @SerializedName("startTime")
    val startTime: String,
    @SerializedName("endTime")
    val endTime: String,
    @SerializedName("timeFrame")
    val timeFrame: String,
    @SerializedName("rate")
    val rate: Float
) : Parcelable
