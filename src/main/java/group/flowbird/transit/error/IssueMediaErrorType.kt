/*
 * Error type with an optional message; without one, getError shows the issue-media popup text.
 */
package group.flowbird.transit.error

class IssueMediaErrorType(message: String? = null) : ErrorType(message)
