/*
 * Result variant holding the data of a successful operation.
 */
package lordeno.domain

class Success<T, R>(val data: T) : TicketingResult<T, R>()
