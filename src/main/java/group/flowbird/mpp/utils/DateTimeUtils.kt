/*
 * Converts between the server's UTC date-time text and java.time values. Parsing yields a
 * LocalDateTime that is read as UTC, and the zone helpers turn such a value into a zoned or offset
 * date-time. Formatting converts to UTC before writing the server pattern, and each receiver
 * version delegates to its plain function. A recursive search for views by type sits alongside.
 */
package group.flowbird.mpp.utils

import android.view.View
import android.view.ViewGroup
import java.time.Duration
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Date
import kotlin.reflect.KClass

/**
 * java.time helpers for server dates. The server sends and expects UTC date-times in
 * [SERVER_DATE_FORMAT_PATTERN]; a UTC date-time is held as a [LocalDateTime].
 */
private val serverDateTimeFormatter = DateTimeFormatter.ofPattern(SERVER_DATE_FORMAT_PATTERN)

/**
 * Parses a server date ("2024-05-01T10:00:00Z", or with an offset) to its UTC date-time; null
 * when [date] is null or not a date.
 */
fun getDateFromString(date: String?): LocalDateTime? {
    // Null, empty and whitespace-only input return null before any parsing.
    if (date.isNullOrBlank()) return null
    return runCatching {
        // First tries ISO text with an offset and shifts it to UTC, so "12:00+02:00" gives 10:00.
        // Text without an offset fails here and is parsed as a LocalDateTime taken to be UTC
        // already. If both attempts fail, the result is null.
        OffsetDateTime.parse(date).withOffsetSameInstant(ZoneOffset.UTC).toLocalDateTime()
    }.recoverCatching { LocalDateTime.parse(date) }.getOrNull()
}

/**
 * The JvmName stops this clashing on the JVM with the function above, because both compile to a
 * static method taking one String.
 */
@JvmName("getDateFromStringReceiver")
fun String?.getDateFromString(): LocalDateTime? = getDateFromString(this)

/** The UTC date-time [utc] as seen in [zoneId]. */
fun utcToOffset(utc: LocalDateTime, zoneId: ZoneId): OffsetDateTime? = utcToZoned(utc, zoneId)?.toOffsetDateTime()

/**
 * Renamed for the same reason: both utcToOffset versions compile to a static method taking a
 * LocalDateTime and a ZoneId.
 */
@JvmName("utcToOffsetReceiver")
fun LocalDateTime.utcToOffset(zoneId: ZoneId): OffsetDateTime? = utcToOffset(this, zoneId)

/**
 * The value is pinned to UTC and moved to the same instant in zoneId, so 10:00 UTC in a +02:00
 * zone gives 12:00+02:00.
 */
fun utcToZoned(utc: LocalDateTime, zoneId: ZoneId): ZonedDateTime? =
    utc.atZone(ZoneOffset.UTC).withZoneSameInstant(zoneId)

/** Now, in [zoneId] (the device zone when null). */
fun getCurrentTime(zoneId: ZoneId?): OffsetDateTime =
    OffsetDateTime.now(zoneId ?: ZoneId.systemDefault()).truncatedTo(ChronoUnit.SECONDS)

/** Now as a UTC date-time. */
fun getCurrentUTC(): LocalDateTime = LocalDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS)

/**
 * No zone conversion happens here, so the argument must already be in UTC.
 */
fun formatToServerPattern(utc: LocalDateTime): String = utc.format(serverDateTimeFormatter)

fun formatToServerPattern(date: Date): String = date.formatToServerPattern()

/**
 * Converts to UTC first, so 12:00+02:00 is written as 10:00.
 */
@JvmName("formatOffsetToServerPattern")
fun OffsetDateTime.formatToServerPattern(): String =
    withOffsetSameInstant(ZoneOffset.UTC).format(serverDateTimeFormatter)

fun OffsetDateTime.toStartOfTheDay(): OffsetDateTime = truncatedTo(ChronoUnit.DAYS)

/**
 * The last nanosecond of the day, 23:59:59.999999999, in this value's own offset.
 */
fun OffsetDateTime.toEndOfTheDay(): OffsetDateTime = truncatedTo(ChronoUnit.DAYS).plusDays(1).minusNanos(1)

fun OffsetDateTime.toUTC(): OffsetDateTime = withOffsetSameInstant(ZoneOffset.UTC)

/** First day of this date's year. */
fun OffsetDateTime.getThisYear(): OffsetDateTime = withDayOfYear(1).truncatedTo(ChronoUnit.DAYS)

/** First day of the year before this date's. */
fun OffsetDateTime.getLastYear(): OffsetDateTime = getThisYear().minusYears(1)

/** Seconds from [other] to this. */
operator fun LocalDateTime.minus(other: LocalDateTime): Long = Duration.between(other, this).seconds

fun Long.iso860DurationStringFromSeconds(): String = DateUtils.iso860DurationStringFromSeconds(this)

/** Every descendant of this group that is a [type], depth first. */
fun <T : View> ViewGroup.getAllViewsRecursivelyByType(type: KClass<T>): ArrayList<T> {
    val result = ArrayList<T>()
    for (index in 0 until childCount) {
        val child = getChildAt(index)
        if (type.isInstance(child)) {
            @Suppress("UNCHECKED_CAST")
            result.add(child as T)
        }
        // A matching ViewGroup is added before its own matches, which gives a pre-order list.
        if (child is ViewGroup) result.addAll(child.getAllViewsRecursivelyByType(type))
    }
    return result
}
