/*
 * Error type carrying an optional message; without one, getError shows the add-products popup
 * text.
 */
package group.flowbird.transit.error

class AddProductErrorType(message: String? = null) : ErrorType(message)
