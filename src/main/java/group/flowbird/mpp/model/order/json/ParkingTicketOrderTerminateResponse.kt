/*
 * Parcelable response to terminating a parking ticket order, carrying a nullable timestamp and
 * timezone as raw JSON strings.
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParkingTicketOrderTerminateResponse(
    @SerializedName("timestamp") val timestamp: String?,
    @SerializedName("timezone") val timezone: String?
) : Parcelable
