/*
 * Sealed root of the error types: each subclass passes its optional message up here, and getError
 * reads that message before looking at the class.
 */
package group.flowbird.transit.error

sealed class ErrorType(
    val message: String? = null
)
