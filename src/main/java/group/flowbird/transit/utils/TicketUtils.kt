package group.flowbird.transit.utils

class TicketUtils {
    companion object {
        // Ticket
        const val DEFAULT_PRICE_VALUE = ""
    }
}
