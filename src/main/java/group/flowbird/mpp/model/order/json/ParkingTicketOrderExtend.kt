package group.flowbird.mpp.model.order.json

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Parking ticket order extend object.
 */
@Parcelize
data class ParkingTicketOrderExtend(
    @SerializedName("duration")
    /** This key represents the total parking duration. */
    val duration: String?,
    @SerializedName("paidDuration")
    /** This key represents the parking duration paid for by the customer. */
    val paidDuration: String?,
    @SerializedName("freeDuration")
    /** This key represents the parking duration not paid for by the customer but covered by
     * free time set to the product. */
    val freeDuration: String?
) : Parcelable
