/*
 * Holds an order's class, which Gson reads from the JSON key "class".
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code for the one nullable field.
 */
@Parcelize
data class ParkingTicketOrderStop(
    @SerializedName("class")
    /** The order's class. */
    val ticketOrderClass: String?
) : Parcelable
