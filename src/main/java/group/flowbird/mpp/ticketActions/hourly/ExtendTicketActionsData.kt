/*
 * Groups the inputs the extend action needs for one ticket.
 */
package group.flowbird.mpp.ticketActions.hourly

data class ExtendTicketActionsData(
        val extendable: Boolean,
        val orderExtendData: OrderExtendData,
        val interParkingTheme: String?
)
