/*
 * Parcelable order contract where status is the only mutable member and transactions may be null.
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable

interface BaseOrderJson : Parcelable {
    val id: String?
    val uuid: String?
    val channel: String?
    var status: String
    val transactions: List<TransactionJson>?
    val ticketResponse: BaseTicketResponse?
}
