/*
 * Error type with an optional message; without one, getError shows the get-product-price popup
 * text.
 */
package group.flowbird.transit.error

class ProductPriceErrorType(message: String? = null) : ErrorType(message)
