/*
 * Order state shared with the auto-renew actions; autoRenewal changes after a successful update.
 */
package group.flowbird.mpp.ticketActions.longTerm

data class OrderAutoRenewUpdateData(
    val orderId: String,
    val isRenewable: Boolean,
    var autoRenewal: Boolean
)
