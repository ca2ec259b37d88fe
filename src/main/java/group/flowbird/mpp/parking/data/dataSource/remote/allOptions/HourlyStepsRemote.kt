package group.flowbird.mpp.parking.data.dataSource.remote.allOptions

import com.google.gson.annotations.SerializedName

/**
 * One duration step with its amount and paid/free durations.
 */
data class HourlyStepsRemote(
    @SerializedName("amount")val amount: String,
    @SerializedName("duration") val duration: String,
    @SerializedName("paidDuration") val paidDuration: String,
    @SerializedName("paidAndFreeDuration") val paidAndFreeDuration: String?,
    @SerializedName("freeDuration") val freeDuration: String?,
    @SerializedName("endtime") val endTime: String
)
