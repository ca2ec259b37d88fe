/*
 * Holds one tariff step as Gson reads it, one entry of the tariffSteps list in TariffRemote.
 */
package group.flowbird.mpp.parking.data.dataSource.remote.tariff

import com.google.gson.annotations.SerializedName

/**
 * The JSON key endtime maps to endTime; only freeDuration and paidAndFreeDuration are nullable.
 */
data class TariffStepsRemote(
    @SerializedName("amount") val amount: String,
    @SerializedName("duration") val duration: String,
    @SerializedName("paidDuration") val paidDuration: String,
    @SerializedName("paidAndFreeDuration") val paidAndFreeDuration: String?,
    @SerializedName("freeDuration") val freeDuration: String?,
    @SerializedName("endtime") val endTime: String,
)
