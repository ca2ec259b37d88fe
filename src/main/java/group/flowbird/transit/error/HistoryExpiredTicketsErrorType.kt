/*
 * Error type with an optional message; without one, getError shows the general API error text.
 */
package group.flowbird.transit.error

class HistoryExpiredTicketsErrorType(message: String? = null) : ErrorType(message)
