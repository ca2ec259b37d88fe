/*
 * Pairs an order id with the ticket type name used when stopping it.
 */
package group.flowbird.mpp.ticketActions.hourly

data class OrderStopData(val orderId: String, val parkingTicketTypeName: String)
