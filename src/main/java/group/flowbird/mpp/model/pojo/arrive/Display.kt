/*
 * Holds the texts to show for one pass. Gson reads each value as an optional string from a
 * snake_case JSON key, and the class is Parcelable so it can be passed inside an Intent or Bundle.
 */
package group.flowbird.mpp.model.pojo.arrive

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable, so a missing key leaves null instead of failing. The printInstructions
 * key is read literally as "print?_instructions", question mark included.
 */
@Parcelize
data class Display(
    @SerializedName("pass_number")val pass_number: String?,
    @SerializedName("scan_code") val scanCode: String?,
    @SerializedName("license_plate") val license_plate: String?,
    @SerializedName("full_price") val fullPrice: String?,
    @SerializedName("pass_value") val passValue: String?,
    @SerializedName("customer_name") val customerName: String?,
    @SerializedName("pricing_codes") val pricingCodes: String?,
    @SerializedName("gate_button") val gateButton: String?,
    @SerializedName("print?_instructions") val printInstructions: String?
) : Parcelable
