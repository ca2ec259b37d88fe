/*
 * Declares the unknown kind of TicketingTechnicalError, passing an optional message up.
 */
package lordeno.domain.error

class UnknownError(message: String? = null) : TicketingTechnicalError(message)
