/*
 * Describes one fine order that Gson parses and that is passed around as a Parcelable.
 * ticketResponse returns fineResponse under the BaseOrderJson contract, so callers of that
 * interface get the same object FineOrderConfirmation reads its amounts from.
 */
package group.flowbird.mpp.model.order.json

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class FineOrderJson(
    @SerializedName("channel") override val channel: String?,
    @SerializedName("status") override var status: String,
    @SerializedName("id") override val id: String?,
    @SerializedName("uuid") override val uuid: String?,
    @SerializedName("fineOrder") val fineOrder: FineTicketOrderJson?,
    @SerializedName("fineResponse") val fineResponse: FineResponseJson?,
    @SerializedName("transactions") override val transactions: List<TransactionJson>? = emptyList(),
) : BaseOrderJson {
    override val ticketResponse: FineResponseJson?
        get() = fineResponse
}
