/*
 * Sealed root of technical errors holding an optional message, so a when over it can be
 * exhaustive.
 */
package lordeno.domain.error

sealed class TicketingTechnicalError(
    val message: String? = null
)
