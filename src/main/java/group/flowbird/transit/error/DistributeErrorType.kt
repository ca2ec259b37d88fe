/*
 * Error type with an optional message; without one, getError shows the distribute popup text.
 */
package group.flowbird.transit.error

class DistributeErrorType(message: String? = null) : ErrorType(message)
