/*
 * Error type with an optional message; without one, getError shows the get-product-info popup
 * text.
 */
package group.flowbird.transit.error

class ProductInfoErrorType(message: String? = null) : ErrorType(message)
