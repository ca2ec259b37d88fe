/*
 * Parcelable snapshot of the ticket being extended, sent in the navigation bundle. Most times,
 * durations and amounts are strings; only paidEndTime is a Date.
 */
package group.flowbird.mpp.ticketActions.hourly

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class OrderExtendData(
    val orderId: String,
    val pos: String? = null,
    val userType: String,
    val vehiclePlate: String,
    val paidEndTime: Date,
    val startTime: String,
    val duration: String,
    val parkingAmount: String,
    val freeDuration: String?,
    val isBookmarked: Boolean? = false,
) : Parcelable
