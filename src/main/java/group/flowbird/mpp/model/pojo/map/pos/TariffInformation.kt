/*
 * Models a tariff as a closed set of four Parcelable variants, each mapping its fields to JSON
 * names through Gson's SerializedName. Every variant overrides the shared nullable currency, so
 * callers can read it without checking the variant, while other fields need a check on the
 * concrete subtype. Parcelize generates the parcel code from each primary constructor.
 */
package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Sealed, so a when over the four nested variants can be exhaustive without an else branch.
 */
sealed class TariffInformation: Parcelable {
    @Parcelize
    data class StandardTariff(
        @SerializedName("basePrice")
        val basePrice: Float,
        @SerializedName("dailyCap")
        val dailyCap: Double,
        @SerializedName("currency")
        override val currency: String?,
    ): TariffInformation()
    /**
     * Rush-hour start and end times stay raw strings; nothing here parses or checks their format.
     */
    @Parcelize
    data class RushHoursTariff(
            @SerializedName("rate")
            val rate: Float,
            @SerializedName("rushHourRate")
            val rushHourRate: Float,
            @SerializedName("dailyRate")
            val dailyRate: Float,
            @SerializedName("rushHourStartTime")
            val rushHourStartTime: String,
            @SerializedName("rushHourEndTime")
            val rushHourEndTime: String,
            @SerializedName("includeSaturday")
            val includeSaturday: Boolean,
            @SerializedName("includeSunday")
            val includeSunday: Boolean,
            @SerializedName("currency")
            override val currency: String?,
    ): TariffInformation()
    /**
     * Schedules may be null as well as empty, so callers must handle both.
     */
    @Parcelize
    data class TimeSlotTariff(
            @SerializedName("dailyRate")
            val dailyRate: Float,
            @SerializedName("schedules")
            val schedules: List<TimeSlotSchedules>?,
            @SerializedName("currency")
            override val currency: String?,
    ): TariffInformation()
    @Parcelize
    data class TimeBlockTariff(
        @SerializedName("schedules")
        val schedules: List<TimeBlockSchedules>?,
        @SerializedName("currency")
        override val currency: String?,
    ): TariffInformation()

    abstract val currency: String?
}
