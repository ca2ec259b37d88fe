/*
 * Holds one confirmed extension order's end time, duration, formatted price and payment
 * transaction.
 */
package group.flowbird.mpp.model.pojo.arrive

import android.os.Parcelable
import group.flowbird.mpp.model.DateHolder
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class ArriveExtension(
    val endTime: Date?,
    val duration: DateHolder?,
    val totalPriceData: String,
    val transaction: Transactions?,
)  : Parcelable
