/*
 * Whether the stop button is enabled, and which order it stops.
 */
package group.flowbird.mpp.ticketActions.hourly

data class StopTicketActionsData(
    val stoppable: Boolean,
    val orderStopData: OrderStopData
)
