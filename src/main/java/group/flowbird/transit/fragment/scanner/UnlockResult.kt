/*
 * Two outcomes of an unlock; UnlockBikeResult gives SUCCESS the confirmation text and anything
 * else the failure text.
 */
package group.flowbird.transit.fragment.scanner

/**
 * Outcome of an unlock, handed back to the ticket details screen as a serializable extra.
 */
enum class UnlockResult {
    SUCCESS,
    ERROR
}
