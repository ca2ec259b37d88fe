/*
 * Sealed base of operation outcomes, where T is the data type and R the functional error type.
 */
package lordeno.domain

sealed class TicketingResult<T, R>
