/*
 * Error type with an optional message; without one, getError shows the create-basket popup text.
 */
package group.flowbird.transit.error

class CreateBasketErrorType(message: String? = null) : ErrorType(message)
