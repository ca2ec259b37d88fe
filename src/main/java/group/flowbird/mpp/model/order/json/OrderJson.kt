package group.flowbird.mpp.model.order.json

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Gson fills these fields by their serialized names, so a JSON key that is absent leaves its
 * property null even where Kotlin declares it non-null, as with status. The transactions default
 * of an empty list applies only to Kotlin constructor calls, not to Gson parsing. The order type
 * is shown by which one of the nested order objects is present, and ticketResponse exposes only
 * parkingTicketResponse, never the top up response.
 */
@Parcelize
data class OrderJson(
    @SerializedName("channel")
    override val channel: String?,
    @SerializedName("status")
    /** Status to identify the state of the order. */
    override var status: String,
    @SerializedName("id")
    override val id: String?,
    @SerializedName("uuid")
    /** Unique identifier of the order. */
    override val uuid: String?,
    @SerializedName("TopUpOrder")
    /** Property to hold details of top up order. */
    val topUpOrder: TopUpOrder?,
    @SerializedName("TopUpOrderResponse")
    /** Property to hold details of top up order response. */
    val topUpOrderResponse: TopUpOrderResponse?,
    @SerializedName("parkingTicketOrderExtend")
    /** Property to hold details of parking ticket order extend. */
    val parkingTicketOrderExtend: ParkingTicketOrderExtend?,
    @SerializedName("parkingTicketOrderStop")
    /** Property to hold details of parking ticket order stop. */
    val parkingTicketOrderStop: ParkingTicketOrderStop?,
    @SerializedName("parkingTicketOrder")
    /** Property to hold details of parking ticket order. */
    val parkingTicketOrder: ParkingTicketOrderJson?,
    @SerializedName("parkingTicketResponse")
    /** Property to hold details of the parking ticket response. */
    val parkingTicketResponse: ParkingTicketResponseJson?,
    @SerializedName("transactions")
    override val transactions: List<TransactionJson>? = emptyList(),
) : BaseOrderJson {

    /** The ticket response of this order is its parking ticket response. */
    override val ticketResponse: ParkingTicketResponseJson?
        get() = parkingTicketResponse
}
