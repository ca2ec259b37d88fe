/*
 * Error type with an optional message; without one, getError shows the check-media popup text.
 */
package group.flowbird.transit.error

class CheckMediaErrorType(message: String? = null) : ErrorType(message)
