/*
 * Error type with an optional message; without one, getError shows the get-manifest popup text.
 */
package group.flowbird.transit.error

class ManifestErrorType(message: String? = null) : ErrorType(message)
