/*
 * Error type with an optional message; without one, getError shows the common error popup text.
 */
package group.flowbird.transit.error

class InternalServiceErrorType(message: String? = null) : ErrorType(message)
