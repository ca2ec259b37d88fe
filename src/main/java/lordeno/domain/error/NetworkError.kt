/*
 * Declares the network kind of TicketingTechnicalError, passing an optional message up.
 */
package lordeno.domain.error

class NetworkError(message: String? = null) : TicketingTechnicalError(message)
