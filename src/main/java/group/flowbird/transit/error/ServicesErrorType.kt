/*
 * Error type with an optional message; without one, getError shows the get-service popup text.
 */
package group.flowbird.transit.error

class ServicesErrorType(message: String? = null) : ErrorType(message)
