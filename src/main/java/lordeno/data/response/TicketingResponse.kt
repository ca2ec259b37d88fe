/*
 * Sealed base for raw call outcomes, so a when over its subclasses can be exhaustive.
 */
package lordeno.data.response

sealed class TicketingResponse
