/*
 * Formats an Instant as a fixed-width UTC timestamp string.
 */
package lordeno.data.time

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import java.util.Locale

/**
 * ISO-8601 in UTC with three-digit milliseconds, for example "2024-02-29T10:15:00.000Z".
 */
internal fun Instant.formatToUTCWithMilliseconds(): String {
    val dateTime = toLocalDateTime(TimeZone.UTC)
    // Locale.ROOT keeps ASCII digits whatever the device locale; the division truncates, so
    // 123999999 ns prints as .123.
    return "%04d-%02d-%02dT%02d:%02d:%02d.%03dZ".format(
        Locale.ROOT,
        dateTime.year, dateTime.monthNumber, dateTime.dayOfMonth,
        dateTime.hour, dateTime.minute, dateTime.second, dateTime.nanosecond / 1_000_000
    )
}
