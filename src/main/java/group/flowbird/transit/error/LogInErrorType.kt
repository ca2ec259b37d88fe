/*
 * Error type with an optional message; without one, getError shows the authentication-failed text.
 */
package group.flowbird.transit.error

class LogInErrorType(message: String? = null) : ErrorType(message)
