/*
 * Holds a fine payment confirmation that Gson parses and that is passed around as a Parcelable,
 * and exposes it through ConfirmationModel. Nearly every derived property reads from the
 * fineResponse of lastOrder. lastOrder is recomputed on each access by scanning orders, so the
 * values follow whichever order currently has the highest numeric id.
 */
package group.flowbird.mpp.model.order.json

import com.google.gson.annotations.SerializedName

import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.model.order.ConfirmationModel

import kotlinx.parcelize.Parcelize

import java.util.Currency

@Parcelize
data class FineOrderConfirmation(
    @SerializedName("id") private val id: String,
    @SerializedName("shortId") private val shortId: String,
    @SerializedName("customer") private val customer: String?,
    @SerializedName("platform") override var platform: String?,
    @SerializedName("orders") override val orders: List<FineOrderJson> = emptyList(),
    @SerializedName("fine") val fine: FineDetailsJson? = null,
    @SerializedName("note") override var note: String? = null,
) : ConfirmationModel {
    /**
     * Throws NullPointerException when orders is empty, or when the latest order has no
     * fineResponse or parkingAmount; city, totalAmount and vehiclePlate behave the same way.
     */
    override val amount get() = lastOrder?.fineResponse?.parkingAmount!!
    override val city get() = lastOrder?.fineResponse?.city!!
    /**
     * Null when currencyCode is null; an unrecognized code makes Currency.getInstance throw
     * IllegalArgumentException.
     */
    override val currency get() = currencyCode?.let { Currency.getInstance(it) }
    override val currencyCode get() = lastOrder?.fineResponse?.currency
    val fineLegalId get() = lastOrder?.fineResponse?.fineLegalId

    // Exposes the short id as the order id.
    override val orderId: String
        get() = shortId

    override val orderStatus get() = lastOrder!!.status
    override val parkFacility get() = lastOrder?.fineResponse?.parkFacility
    override val paymentMethods: List<PaymentMethodJson>? get() = lastOrder?.fineResponse?.paymentMethods
    override val productType: ProductType get() = ProductType.FINE
    /**
     * Always reports CREATE; any value assigned is accepted and discarded.
     */
    override var ticketMode: TicketMode
        get() = TicketMode.CREATE
        set(_) {}
    override val totalAmount get() = lastOrder?.fineResponse?.totalAmount!!
    override val vehicleCategory get() = lastOrder?.fineResponse?.vehicle?.category
    override val vehiclePlate get() = lastOrder?.fineResponse?.vehicle?.plate!!
    override val isDayCardActive: Boolean? get() = false
    override val isEndTimeExpertModeActive: Boolean? get() = false

    // Confirmed order with the highest numeric id; a missing id counts as 0.
    override val lastConfirmedOrder: FineOrderJson?
        get() = orders.filter { it.status == "confirmed" }.maxByOrNull {
            // Ids are compared as integers, so id "10" ranks above "9"; a non-numeric id throws
            // NumberFormatException.
            Integer.parseInt(it.id ?: "0")
        }

    // Order with the highest numeric id; a missing id counts as 0.
    override val lastOrder: FineOrderJson?
        get() = orders.maxByOrNull {
            Integer.parseInt(it.id ?: "0")
        }
}
