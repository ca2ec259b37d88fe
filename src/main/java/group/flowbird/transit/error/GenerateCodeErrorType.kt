/*
 * Error type with an optional message; without one, getError also shows the general API error
 * text.
 */
package group.flowbird.transit.error

class GenerateCodeErrorType(message: String? = null) : ErrorType(message)
