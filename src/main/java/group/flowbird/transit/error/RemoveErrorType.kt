/*
 * Error type with an optional message; without one, getError shows the remove-product popup text.
 */
package group.flowbird.transit.error

class RemoveErrorType(message: String? = null) : ErrorType(message)
