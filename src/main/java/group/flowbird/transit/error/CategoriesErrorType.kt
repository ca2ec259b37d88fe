/*
 * Error type with an optional message; without one, getError shows the get-categories popup text.
 */
package group.flowbird.transit.error

class CategoriesErrorType(message: String? = null) : ErrorType(message)
