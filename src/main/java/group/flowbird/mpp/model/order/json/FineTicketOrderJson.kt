/*
 * Carries a fine-ticket order that Gson fills from JSON, with each property bound to its key.
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * All fields are nullable, so a missing key yields null; backticks allow the reserved name class
 * as a property.
 */
@Parcelize
data class FineTicketOrderJson(
    @SerializedName("class")
    val `class`: String?,
    @SerializedName("fineLegalId")
    val fineLegalId: String?,
    @SerializedName("vehicle")
    val vehicle: VehicleJson?,
    @SerializedName("parkFacility")
    val parkFacility: String?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("version")
    val version: String?,
) : Parcelable
