/*
 * Maps a POS class wire string to an enum value in two ways: Gson uses the @SerializedName names,
 * and getPosClassType falls back to ON_STREET for null or unmatched strings. Each constant keeps
 * its wire string in cls, and isOffStreetType groups the off-street kinds.
 */
package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

private const val ON_STREET_VALUE = "onstreet"
private const val OFF_STREET_VALUE = "offstreet"
private const val GARAGE_VALUE = "garage"
private const val ON_STREET_TARIFF_AREA_VALUE = "onstreetTariffArea"
private const val OFF_STREET_TARIFF_AREA_VALUE = "offstreetTariffArea"
private const val MOTOR_CYCLE_VALUE = "motorcycle"
private const val EV_CHARGING_VALUE = "evc"
private const val ACCESSIBLE_VALUE = "pmr"
private const val BUS_VALUE = "bus"
/**
 * SERVICE_DAYS is stored and read as "prohibited", not as its own name.
 */
private const val SERVICE_DAYS_VALUE = "prohibited"

@Parcelize
enum class PosClassType(val cls: String) : Parcelable {
    /**
     * Each annotation repeats the constant's cls string, so Gson and getPosClassType accept the
     * same wire values.
     */
    @SerializedName(ON_STREET_VALUE)
    ON_STREET(ON_STREET_VALUE),

    @SerializedName(OFF_STREET_VALUE)
    OFF_STREET(OFF_STREET_VALUE),

    @SerializedName(GARAGE_VALUE)
    GARAGE(GARAGE_VALUE),

    @SerializedName(ON_STREET_TARIFF_AREA_VALUE)
    ON_STREET_TARIFF_AREA(ON_STREET_TARIFF_AREA_VALUE),

    @SerializedName(OFF_STREET_TARIFF_AREA_VALUE)
    OFF_STREET_TARIFF_AREA(OFF_STREET_TARIFF_AREA_VALUE),

    @SerializedName(MOTOR_CYCLE_VALUE)
    MOTOR_CYCLE(MOTOR_CYCLE_VALUE),

    @SerializedName(EV_CHARGING_VALUE)
    EV_CHARGING(EV_CHARGING_VALUE),

    @SerializedName(ACCESSIBLE_VALUE)
    ACCESSIBLE(ACCESSIBLE_VALUE),

    @SerializedName(BUS_VALUE)
    BUS(BUS_VALUE),

    @SerializedName(SERVICE_DAYS_VALUE)
    SERVICE_DAYS(SERVICE_DAYS_VALUE);

    companion object {

        /**
         * Matching is exact and case-sensitive: "OnStreet", "ONSTREET" or null all come back as
         * ON_STREET.
         */
        fun getPosClassType(cls: String?): PosClassType {
            for (posClassType in values()) {
                if (cls == posClassType.cls) {
                    return posClassType
                }
            }
            return ON_STREET
        }

    }

    /**
     * True only for OFF_STREET, GARAGE and OFF_STREET_TARIFF_AREA; ON_STREET_TARIFF_AREA gives
     * false.
     */
    val isOffStreetType: Boolean
        get() = this == OFF_STREET ||
                this == GARAGE ||
                this == OFF_STREET_TARIFF_AREA

}
