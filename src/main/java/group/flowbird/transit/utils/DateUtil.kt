/*
 * Parses the SDK's UTC date strings into Date and milliseconds and formats them for display.
 * getDateFromString is the single parser that the other helpers build on. Clock reads go through
 * currentTimeUTCLong, and getCurrentDate writes the current time in UTC.
 */
package group.flowbird.transit.utils

import android.content.Context
import group.flowbird.mpp.utils.DateUtils
import group.flowbird.mpp.utils.IsoUtils
import group.flowbird.mpp.utils.formatDate
import group.flowbird.mpp.utils.formatDateTime
import lordeno.response.model.options.DateOption
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Dates of the ticketing SDK: UTC strings such as 2020-01-31T10:15:00.000Z or 2020-01-31T10:15:00Z.
 */
object DateUtil {

    private val FULL_DATE_PATTERNS = listOf("yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss")

    /**
     * The date as UTC milliseconds, or null when it is missing or cannot be parsed.
     */
    fun getDateFromString(date: String?): Date? {
        if (date.isNullOrBlank()) return null
        // Patterns are tried in order, and parse only needs a matching prefix, so the trailing Z
        // is ignored. 2020-01-31T10:15:00.000Z matches the first pattern. 2020-01-31T10:15:00Z
        // fails the first at the missing dot and matches the second.
        FULL_DATE_PATTERNS.forEach { pattern ->
            try {
                return SimpleDateFormat(pattern, Locale.US).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }.parse(date)
            } catch (e: ParseException) {
                // try the next pattern
            }
        }
        return null
    }

    /**
     * Milliseconds since the epoch; 0 for a missing or unparsable date.
     */
    fun parseFullDate(date: String?): Long = getDateFromString(date)?.time ?: 0L

    fun getCurrentTimeUTCLong(): Long = System.currentTimeMillis()

    val currentTimeUTCLong: Long
        /**
         * The JvmName gives this getter a JVM name that does not clash with getCurrentTimeUTCLong.
         */
        @JvmName("currentTimeUTCLong") get() = getCurrentTimeUTCLong()

    /**
     * A duration in seconds written like the app's other durations ("2h 20m", "20m").
     */
    fun getStringDateHolder(context: Context, seconds: Int): String =
        DateUtils.getShortNotEmptyDate(
            context,
            IsoUtils.formatDate(DateUtils.iso860DurationStringFromSeconds(seconds.toLong()))
        )

    /**
     * The pattern a date parameter's value is written with, by the parameter's date type.
     */
    fun getDatePattern(type: DateOption.DateType?): String = when (type) {
        DateOption.DateType.TIME -> "HH:mm"
        DateOption.DateType.DATETIME -> "yyyy-MM-dd'T'HH:mm:ss"
        else -> "yyyy-MM-dd"
    }
}

/**
 * Seconds rounded up to whole minutes, so a last running minute still shows as one minute.
 */
@JvmName("roundSecondsToMinutes")
fun roundToMinutes(seconds: Int): Int = if (seconds <= 0) seconds else ((seconds + 59) / 60) * 60

/**
 * Same as roundToMinutes(Int), whose JvmName keeps the two from sharing a JVM signature. Worked
 * example: 61 s gives (61+59)/60 = 2, so 120; 60 stays 60; 0 and negative values come back
 * unchanged.
 */
fun Int.roundToMinutes(): Int = roundToMinutes(this)

/**
 * Date and time of a ticket, in the user's locale; null when the date cannot be read.
 */
@JvmName("formatDetailsDateOf")
fun formatDetailsDate(date: String, context: Context): String? =
    DateUtil.getDateFromString(date)?.formatDateTime(
        dateStyle = DateFormat.MEDIUM,
        timeStyle = DateFormat.SHORT,
        context = context
    )

/**
 * Receiver form of formatDetailsDate; the JvmName on the other form avoids a clash with it on the
 * JVM.
 */
fun String.formatDetailsDate(context: Context): String? = formatDetailsDate(this, context)

/**
 * False for a date that cannot be parsed, and also for a date equal to now.
 */
fun String.isDateInFuture(): Boolean =
    DateUtil.getDateFromString(this)?.let { it.time > DateUtil.currentTimeUTCLong } ?: false

/**
 * A news publication date (RSS form, "Tue, 10 Jun 2003 04:00:00 GMT", or the SDK's form) as a
 * localized date; the text as given when it is neither.
 */
fun formatNewsPublishingDate(date: String, context: Context): String? {
    // Only a ParseException falls back to the SDK form. Because of Locale.US, the RSS pattern
    // reads English day and month names.
    val parsed = try {
        SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).parse(date)
    } catch (e: ParseException) {
        DateUtil.getDateFromString(date)
    }
    return parsed?.formatDate(context = context) ?: date
}

/**
 * Now, in UTC, written with the given pattern.
 */
fun getCurrentDate(pattern: String): String =
    SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        .format(Date(DateUtil.currentTimeUTCLong))
