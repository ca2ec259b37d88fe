/*
 * Holds one parking fine's details as read from JSON by Gson, with each property bound to the key
 * in its SerializedName annotation. It can be passed between Android components as a Parcelable.
 * Every property is nullable, so a key absent from the JSON leaves its property null. Amounts and
 * date-times stay as raw strings for callers to parse.
 */
package group.flowbird.mpp.model.order.json

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Parcelize generates the parcel code from the constructor properties, so a new property is
 * parcelled automatically. Backticks let the JSON key "class" be a property name. vehiclePlate and
 * plate read separate keys and are filled independently.
 */
@Parcelize
data class FineDetailsJson(
        @SerializedName("class")
        val `class`: String?,
        @SerializedName("parkFacility")
        val parkFacility: String?,
        @SerializedName("country")
        val country: String?,
        @SerializedName("vehiclePlate")
        val vehiclePlate: String?, // plate
        @SerializedName("vehicleCountry")
        val vehicleCountry: String?,
        @SerializedName("endTimeWithGracePeriod")
        val endTimeWithGracePeriod: String?,
        @SerializedName("currency")
        val currency: String?,
        @SerializedName("theme")
        val theme: String?,
        @SerializedName("fineLegalId")
        val fineLegalId: String?,
        @SerializedName("fineId")
        val fineId: String?,
        @SerializedName("city")
        val city: String?,
        @SerializedName("statementStreetAddress")
        val statementStreetAddress: String?,
        @SerializedName("statementDateTime")
        val statementDateTime: String?,
        @SerializedName("validityDateTime")
        val validityDateTime: String?,
        @SerializedName("reducedDateTime")
        val reducedDateTime: String?,
        @SerializedName("fineAmount")
        val fineAmount: String?,
        @SerializedName("fineDiscountAmount")
        val fineDiscountAmount: String?,
        @SerializedName("fineAlreadyPaidAmount")
        val fineAlreadyPaidAmount: String?,
        @SerializedName("totalAmount")
        val totalAmount: String?,
        @SerializedName("timezone")
        val timezone: String?,
        @SerializedName("fpsActive")
        val fpsActive: Boolean?,
        @SerializedName("plate")
        val plate: String?,
        @SerializedName("paymentDateTime")
        val paymentDateTime: String?
): Parcelable
