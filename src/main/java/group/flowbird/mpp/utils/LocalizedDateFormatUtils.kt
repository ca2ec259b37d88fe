/*
 * Formats java.util.Date and java.time.OffsetDateTime values as locale-aware strings, and does
 * epoch-millisecond arithmetic for day bounds and time-zone shifts. Whenever no locale is passed,
 * resolveLocale picks one from a string resource, translated first when the context is an
 * AbstractActivity. The style-named helpers call formatDate or formatTime with a fixed DateFormat
 * style. The custom-type helpers pass fixed skeletons to formatWithSkeleton, which matches the
 * hour field to the device's 12/24-hour setting before Android builds the final pattern. The
 * day-bound and offset helpers work on raw millis, so their "day" is a UTC day.
 */
package group.flowbird.mpp.utils

import android.content.Context
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun Date.formatDate(
    timeZone: String? = null,
    locale: Locale? = null,
    style: Int? = null,
    context: Context
): String {
    // A null style falls back to MEDIUM, and a null locale to resolveLocale.
    return DateFormat.getDateInstance(
        style ?: DateFormat.MEDIUM,
        locale ?: context.resolveLocale()
    ).apply {
        // Without a zone ID the formatter keeps the JVM default zone; an unrecognised ID gives
        // GMT, as TimeZone.getTimeZone does.
        if (timeZone != null) this.timeZone = TimeZone.getTimeZone(timeZone)
    }.format(this)
}
fun Date.formatTime(
    timeZone: String? = null,
    locale: Locale? = null,
    style: Int? = null,
    context: Context
): String {
    return DateFormat.getTimeInstance(
        style ?: DateFormat.MEDIUM,
        locale ?: context.resolveLocale()
    ).apply {
        if (timeZone != null) this.timeZone = TimeZone.getTimeZone(timeZone)
    }.format(this)
}
/** [time] as a localized time of [style], in [locale] (the app's locale when null). */
fun formatTime(time: java.time.OffsetDateTime, locale: Locale?, style: java.time.format.FormatStyle, context: Context): String =
    time.format(java.time.format.DateTimeFormatter.ofLocalizedTime(style).withLocale(locale ?: context.resolveLocale()))
/**
 * Uses the value's own offset fields; no zone conversion happens.
 */
fun java.time.OffsetDateTime.getMediumDate(locale: Locale? = null, context: Context): String =
    format(java.time.format.DateTimeFormatter.ofLocalizedDate(java.time.format.FormatStyle.MEDIUM).withLocale(locale ?: context.resolveLocale()))
fun java.time.OffsetDateTime.getShortTime(locale: Locale? = null, context: Context): String =
    formatTime(this, locale, java.time.format.FormatStyle.SHORT, context)
fun Date.formatDateTime(
    timeZone: TimeZone? = null,
    locale: Locale? = null,
    dateStyle: Int,
    timeStyle: Int,
    context: Context
): String {
    val resolved = locale ?: context.resolveLocale()
    // Unlike formatDate, this takes a TimeZone object rather than an ID, and both styles are
    // required.
    val fmt = DateFormat.getDateTimeInstance(dateStyle, timeStyle, resolved).apply {
        if (timeZone != null) this.timeZone = timeZone
    }
    return fmt.format(this)

}
fun Date.formatWithSkeleton(
    skeleton: String,
    timeZone: String? = null,
    locale: Locale? = null,
    context: Context
): String {
    val resolved = locale ?: context.resolveLocale()
    val hourFormat = android.text.format.DateFormat.is24HourFormat(context)
    // On a 24-hour device "hh:mm a" is tried first so the marker goes with it, e.g. "EEE hh:mm a"
    // becomes "EEE HH:mm". On a 12-hour device "HH:mm" becomes "hh:mm". Skeletons without these
    // exact substrings, such as "MM/yyyy", pass unchanged.
    val requestedSkeleton = when {
        hourFormat -> when {
            skeleton.contains(TWELVE_H_FORMAT_WITH_MARKER) ->
                skeleton.replace(TWELVE_H_FORMAT_WITH_MARKER, TWENTY_FOUR_H_FORMAT)
            else -> skeleton.replace(TWELVE_H_FORMAT, TWENTY_FOUR_H_FORMAT)
        }
        else -> skeleton.replace(TWENTY_FOUR_H_FORMAT, TWELVE_H_FORMAT)
    }
    // The skeleton only lists fields; Android picks their order and separators for the locale, so
    // the output need not match the skeleton literally.
    val pattern = android.text.format.DateFormat.getBestDateTimePattern(resolved, requestedSkeleton)
    val sdf = SimpleDateFormat(pattern, resolved).apply {
        if (timeZone != null) this.timeZone = TimeZone.getTimeZone(timeZone)
    }

    return sdf.format(this)
}

fun Date.formatToServerPattern(): String {
    // No zone is set, so the time is written in the JVM default zone; the 'Z' is a quoted literal,
    // not taken from the zone.
    val serverPatternDateFormat = SimpleDateFormat(SERVER_DATE_FORMAT_PATTERN, Locale.getDefault())
    return serverPatternDateFormat.format(this)
}
fun Date.getFullDate(
    timeZone: String? = null,
    locale: Locale? = null,
    context: Context
) = formatDate(timeZone, locale, DateFormat.FULL, context)

fun Date.getLongDate(
    timeZone: String? = null,
    locale: Locale? = null,
    context: Context
) = formatDate(timeZone, locale, DateFormat.LONG, context)

fun Date.getMediumDate(
    timeZone: String? = null,
    locale: Locale? = null,
    context: Context
) = formatDate(timeZone, locale, DateFormat.MEDIUM, context)

fun Date.getShortDate(
    timeZone: String? = null,
    locale: Locale? = null,
    context: Context
) = formatDate(timeZone, locale, DateFormat.SHORT, context)

fun Date.getFullTime(
    timeZone: String? = null,
    locale: Locale? = null,
    context: Context
) = formatTime(timeZone, locale, DateFormat.FULL, context)

fun Date.getLongTime(
    timeZone: String? = null,
    locale: Locale? = null,
    context: Context
) = formatTime(timeZone, locale, DateFormat.LONG, context)

fun Date.getMediumTime(
    timeZone: String? = null,
    locale: Locale? = null,
    context: Context
) = formatTime(timeZone, locale, DateFormat.MEDIUM, context)

fun Date.getShortTime(
    timeZone: String? = null,
    locale: Locale? = null,
    context: Context
) = formatTime(timeZone, locale, DateFormat.SHORT, context)

fun Date.getCustomDateTypeOne(
    timeZone: String? = null,
    locale: Locale? = null,
    context: Context
) = formatWithSkeleton("EEE, MMM dd HH:mm", timeZone, locale, context)

fun Date.getCustomDateTypeTwo(
    timeZone: String? = null,
    locale: Locale? = null,
    context: Context
) = formatWithSkeleton("EEE, MMM dd", timeZone, locale, context)


fun Date.getCustomDateTypeThree(
    timeZone: String? = null,
    locale: Locale? = null,
    context: Context
) = formatWithSkeleton("MM/yyyy", timeZone, locale, context)

fun Date.getCustomDateTypeFour(
    timeZone: String? = null,
    locale: Locale? = null,
    context: Context
) = formatWithSkeleton("EEE, MMM dd, yyyy", timeZone, locale, context)

fun Date.getCustomDateTypeFive(
    timeZone: String? = null,
    locale: Locale? = null,
    context: Context
) = formatWithSkeleton("MMM dd HH:mm", timeZone, locale, context)

fun Date.getCustomDateTypeSix(
    timeZone: String? = null,
    locale: Locale? = null,
    context: Context
) = formatWithSkeleton("dd.MM.yyyy", timeZone, locale, context)

fun String.toDateByServerPattern() = DateUtils.getDateFromString(this, "UTC")

fun Date.toEndOfTheDay(): Date {
    // Mutates and returns the receiver. E.g. 90,000,000 ms minus its remainder 3,600,000 gives
    // 86,400,000 (UTC midnight), then adding 86,399,999 gives 172,799,999, the last millisecond of
    // that UTC day.
    time -= time % ONE_DAY_IN_MILLIS
    time += (ONE_DAY_IN_MILLIS - 1)
    return this
}

fun Date.toStartOfTheDay(): Date {
    // Also mutates the receiver in place rather than returning a copy.
    time -= time % ONE_DAY_IN_MILLIS
    return this
}

fun Date.toUTC(timeZone: TimeZone = TimeZone.getDefault()): Date {
    // The offset is read at this instant, DST included; e.g. a zone at UTC+2 gives 7,200,000,
    // which is subtracted.
    val tzOffset = timeZone.getOffset(time)

    return Date(time - tzOffset)
}

fun Date.utcToTimeZone(timeZone: TimeZone): Date {
    // Inverse of toUTC: adds the zone's offset at this instant instead of subtracting it.
    return Date(time + timeZone.getOffset(time))
}

fun Date.toLocalTime(): Date {
    val tzOffset = TimeZone.getDefault().getOffset(time)

    return Date(time + tzOffset)
}

fun Long.resetSeconds(): Long {
    // Floors to a whole minute, e.g. 125,000 becomes 120,000.
    return this - this % 60000
}

private fun Context.resolveLocale(): Locale {
    // The translated string wins when it is non-null; otherwise the plain resource is read.
    val translatedBoLocale = when (this) {
        is AbstractActivity -> getTranslatedString(R.string.general_locale_bo)
        else -> null
    } ?: getString(R.string.general_locale_bo)
    // "en-GB" or "en_GB" both give Locale("en", "GB"), and "fr" gives Locale("fr", "") since the
    // country defaults to empty.
    val splitLocale = translatedBoLocale.split("-", "_")
    // An empty language part, as from an empty string, falls back to the device default locale.
    val language = splitLocale.firstOrNull()?.takeIf { it.isNotEmpty() }
    val country = splitLocale.getOrNull(1).orEmpty()
    return language?.let { Locale(it, country) } ?: Locale.getDefault()
}

const val SERVER_DATE_FORMAT_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'"

const val ONE_HOUR_IN_MILLIS = 60 * 60000
/**
 * 86,400,000 fits in an Int. In the day helpers it is promoted to Long against Date.time.
 */
const val ONE_DAY_IN_MILLIS = 24 * ONE_HOUR_IN_MILLIS
const val TWELVE_H_FORMAT = "hh:mm"
const val TWENTY_FOUR_H_FORMAT = "HH:mm"
/**
 * Expands to "hh:mm a", the 12-hour form with its AM/PM marker that formatWithSkeleton looks for.
 */
const val TWELVE_H_FORMAT_WITH_MARKER = "$TWELVE_H_FORMAT a"
