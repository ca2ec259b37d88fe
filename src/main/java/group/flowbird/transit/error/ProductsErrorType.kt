/*
 * Error type with an optional message; it maps to get-products text, distinct from
 * ProductErrorType's resource.
 */
package group.flowbird.transit.error

class ProductsErrorType(message: String? = null) : ErrorType(message)
