package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.utils.ParkeonUtils
import java.util.Currency
import kotlinx.parcelize.Parcelize

@Parcelize
data class Tariff(
    @SerializedName("id")
    val id: String,
    @SerializedName("computationMode")
    val computationMode: String,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("amountPerKWH")
    val amountPerKWH: Float,
    @SerializedName("amountPerMinute")
    val amountPerMinute: Float
) : Parcelable {

    /**
     * Formats the given amount with the symbol of this tariff's currency code.
     * Currency.getInstance throws IllegalArgumentException if currency is not a valid ISO 4217
     * code. The value is rendered through Float.toString, so 0.3f becomes "0.3".
     */
    fun getChargingTariff(value: Float): String {
        return ParkeonUtils.adaptCurrencyPositionToSymbol(
            value.toString(),
            Currency.getInstance(currency)
        )
    }

    /**
     * Checks if the re-charge is free.
     *
     * @return `true` if the re-charge is free (amount per kWh and amount per minute are both zero), `false` otherwise.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun isFreeRecharge(): Boolean {
        // Only both rates being zero counts as free, so a tariff of 0 per kWh and 0.5 per minute
        // returns false. The comparison is exact, with no tolerance.
        return amountPerKWH == 0f && amountPerMinute == 0f
    }

}
