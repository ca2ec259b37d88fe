/*
 * Declares the parsing kind of TicketingTechnicalError, passing an optional message up.
 */
package lordeno.domain.error

class ParsingError(message: String? = null) : TicketingTechnicalError(message)
