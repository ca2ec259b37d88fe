/*
 * Supplies the current time from the system clock, either as epoch seconds or as UTC text. Both
 * text forms cut the time to whole seconds before formatting.
 */
package lordeno.data.time

import lordeno.domain.time.CurrentTimeProvider
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus

class KotlinCurrentTimeProvider : CurrentTimeProvider {

    /**
     * Rebuilds the instant from whole epoch seconds, so any sub-second fraction is dropped before
     * formatting.
     */
    private fun currentInstant() = Instant.fromEpochSeconds(Clock.System.now().epochSeconds)

    override val currentEpochSeconds: Long
        get() = Clock.System.now().epochSeconds

    override val currentTimeInUTCString: String
        get() = currentInstant().formatToUTCWithMilliseconds()

    /**
     * Adds calendar years in the UTC zone rather than a fixed count of seconds, so leap days are
     * taken into account.
     */
    override fun getCurrentTimePlusYearsInUTCString(years: Int) =
        currentInstant().plus(years, DateTimeUnit.YEAR, TimeZone.UTC).formatToUTCWithMilliseconds()
}
