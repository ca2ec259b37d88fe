/*
 * Represents an unclassified failure of a ticketing call, with an optional message.
 */
package lordeno.data.response

class OnUnknownError(val message: String? = null) : TicketingResponse()
