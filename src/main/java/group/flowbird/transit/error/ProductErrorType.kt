/*
 * Error type with an optional message; without one, getError shows the get-product popup text.
 */
package group.flowbird.transit.error

class ProductErrorType(message: String? = null) : ErrorType(message)
