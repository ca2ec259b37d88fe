/*
 * Holds one tariff as Gson reads it from JSON, with its steps nested as a list of
 * TariffStepsRemote.
 */
package group.flowbird.mpp.parking.data.dataSource.remote.tariff

import com.google.gson.annotations.SerializedName

/**
 * Times and the fps amount stay raw strings; only startTime and the expert-mode and fps fields are
 * nullable.
 */
data class TariffRemote(
    @SerializedName("startTime") val startTime: String?,
    @SerializedName("currency") val currency: String,
    @SerializedName("timezone") val timezone: String,
    @SerializedName("endTimeExpertModeActive") val endTimeExpertModeActive: Boolean?,
    @SerializedName("endTimeExpertModeMax") val endTimeExpertModeMax: String?,
    @SerializedName("fpsActive") val fpsActive: Boolean?,
    @SerializedName("fpsAmount") val fpsAmount: String?,
    @SerializedName("tariffSteps") val tariffStepRemotes: List<TariffStepsRemote>,
)
