/*
 * Models one order as Parcelable data read by Gson, combining its channel, status and id with a
 * ticket order, a ticket response and a list of transactions.
 */
package group.flowbird.mpp.model.pojo.arrive

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only channel, status and id may be null. The nested order, response and transaction list are
 * typed non-null and must be types Parcelize can write.
 */
@Parcelize
data class Orders(
    @SerializedName("channel") val channel: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("id") val id: Int?,
    @SerializedName("parkingTicketOrder") val parkingTicketOrder: ParkingTicketOrder,
    @SerializedName("parkingTicketResponse") val parkingTicketResponse: ParkingTicketResponse,
    @SerializedName("transactions") val transactions: List<Transactions>
) : Parcelable
