/*
 * Error type with an optional message; without one, getError shows the regex-checking popup text.
 */
package group.flowbird.transit.error

class RegexErrorType(message: String? = null) : ErrorType(message)
