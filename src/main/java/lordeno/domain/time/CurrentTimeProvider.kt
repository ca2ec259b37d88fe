/*
 * Abstracts the clock so that time-based code, such as the cache verifier, can run against a given
 * time.
 */
package lordeno.domain.time

/**
 * Source of the current time; UTC strings are ISO-8601 with milliseconds.
 */
interface CurrentTimeProvider {
    val currentEpochSeconds: Long
    val currentTimeInUTCString: String
    fun getCurrentTimePlusYearsInUTCString(years: Int): String
}
