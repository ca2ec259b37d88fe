/*
 * Error type with no getError branch, so it shows its message or the fixed fallback.
 */
package group.flowbird.transit.error

class MWalletFeature(message : String? = null) : ErrorType(message)
