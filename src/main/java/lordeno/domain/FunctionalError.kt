/*
 * Result variant for a business-level error, optionally carrying data alongside it.
 */
package lordeno.domain

class FunctionalError<T, R>(val data: T? = null, val error: R) : TicketingResult<T, R>()
