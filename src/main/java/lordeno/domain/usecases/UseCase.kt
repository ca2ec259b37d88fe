/*
 * Contract for a single domain operation that reports its typed data or its error through one
 * callback.
 */
package lordeno.domain.usecases

import lordeno.domain.TicketingResult

/**
 * One operation of the ticketing domain; the outcome, data or error, comes back through the
 * callback.
 */
internal interface UseCase<T, R> {
    fun execute(ticketingResult: (TicketingResult<T, R>) -> Unit)
}
