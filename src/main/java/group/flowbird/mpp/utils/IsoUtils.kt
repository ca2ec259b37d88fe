package group.flowbird.mpp.utils

import group.flowbird.mpp.model.DateHolder

import java.io.IOException
import java.io.StreamTokenizer
import java.io.StringReader
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import kotlin.jvm.JvmStatic

import org.w3c.dom.Element

/**
 * Utility functions for ISO 8601 durations and dates.
 */
object IsoUtils {

    /**
     *
     * @param count
     * @param exp minimum 0
     * @return the number of digits minus one
     */
    fun getExponent(count: Int, exp: Int = 0): Int {
        // Counts digits by stripping the last digit and recursing: 345 gives 34 (e=1), then 3
        // (e=2). Values 0 to 9 give exp unchanged.
        var e = exp
        val unitsCount = (count - count % 10) / 10
        if (unitsCount >= 10) {
            e = getExponent(unitsCount, e + 1)
        } else
            if (unitsCount >= 1) {
                e += 1
            }
        return e
    }

    /**
     * @param timeStr a time string in the given format
     * @param timeZoneId a timezoneId to use or null to use default
     */
    fun getLocalizedTime(
        timeStr: String,
        dateFormat: SimpleDateFormat,
        timeZoneId: String?
    ): Date {
        var date = Date()
        try {
            // TimeZone.getTimeZone returns GMT for an unknown ID, not the default zone.
            val tz = if (timeZoneId != null) TimeZone.getTimeZone(timeZoneId) else null
            val actualTimeZone = tz ?: TimeZone.getDefault()
            // Works on a clone so the caller's format keeps its own time zone.
            val useDateFormat = dateFormat.clone() as SimpleDateFormat
            actualTimeZone.let {
                useDateFormat.timeZone = it
                date = useDateFormat.parse(timeStr) ?: Date()
                // switch to the default timezone to get a Date in local time
                useDateFormat.timeZone = TimeZone.getDefault()
                date = useDateFormat.parse(useDateFormat.format(date)) ?: Date()
            }
        } catch (e: ParseException) {
            // Unparseable input yields the current time instead of an error.
            date = Date()
        }
        return date
    }

    /**
     * Minutes below 5 are raised to 5.
     */
    @JvmStatic
    @JvmOverloads
    fun formatDateForHourlyReminder(isoString: String?): DateHolder {
        val dateHolder = IsoUtils.formatDate(isoString)
        // The check applies whatever the hours are: PT1H also ends up with minute 5.
        if (dateHolder.minute < 5) {
            dateHolder.minute = 5
        }
        return dateHolder
    }

    /**
     * A duration with neither days nor hours is raised to 1 hour.
     */
    @JvmStatic
    @JvmOverloads
    fun formatDateForLongReminder(isoString: String?): DateHolder {
        val dateHolder = IsoUtils.formatDate(isoString)
        // Only days and hours are checked, so P1W or P2M also gets hour 1.
        if (dateHolder.day == 0 && dateHolder.hour == 0) {
            dateHolder.hour = 1
        }
        return dateHolder
    }

    /**
     * Parse iso8601 duration date to DateHolder format manually
     * Here is a sample of the possible value we can have to parse
     * P2D
     * P2M
     * P2Y
     * P3DT2H
     * P3DT4S
     * P3DT3M
     * @param isoString
     * @return the parsed duration
     */
    @JvmStatic
    fun formatDate(isoString: String?): DateHolder {
        // Indicates whether the date part (before 'T') or the time part is being parsed
        var boolTime = true
        // pointer used to parse
        var iPT = 0
        // Manual limited parsing of the ISO8601 date to DateHolder
        // P(NYMDT)*
        val dateHolder = DateHolder()
        if (isoString != null)
            // Each pass consumes one number and its unit letter. For "P3DT2H": 'P' is skipped,
            // "3D" sets day 3, "T" switches to time, and "2H" sets hour 2.
            while (iPT < isoString.length) {
                // Ignore the starting 'P'
                if (isoString[iPT] == 'P') {
                    iPT++
                    continue
                }

                val res = isoString.substring(iPT)
                val sr = StringReader(res)
                // The remaining text is tokenized afresh each pass. Because digits can continue a
                // word, "DT2H" is one word token, and only its first letter is used.
                val tokenizer = StreamTokenizer(sr)

                // Unit letter of the current component
                var stringtype = '\u0000'
                // Numeric value of the current component
                var valueParsed = 0
                // Indicates how many characters parsed
                var tokenType: Int
                var n = 0
                try {
                    tokenType = tokenizer.nextToken()
                    // Check if we got a string parsed
                    if (tokenType == StreamTokenizer.TT_WORD) {
                        // A leading letter with no number, such as 'T', consumes only that one
                        // character.
                        stringtype = tokenizer.sval[0]
                        n = 1
                    } else if (tokenType == StreamTokenizer.TT_NUMBER) {
                        // Check if we got a numerical parsed
                        valueParsed = tokenizer.nval.toInt()
                        // add 1 character for the split char
                        val exponent = getExponent(valueParsed) + 1

                        // The character count assumes a whole number written without a sign or
                        // leading zeros.
                        n += exponent
                    }

                    tokenType = tokenizer.nextToken()
                    if (tokenType == StreamTokenizer.TT_WORD) {
                        stringtype = tokenizer.sval[0]
                        n += 1
                    }

                } catch (e: IOException) {
                    BkLog.e("IsoUtils", "Problem with tokenizer", e)
                }

                // Nothing consumable was found (for example at a symbol), so parsing stops rather
                // than looping forever.
                if (n == 0) {
                    break
                }

                // After 'T', 'M' means minutes instead of months. Unknown letters are consumed and
                // ignored.
                if (stringtype == 'T') {
                    boolTime = false
                } else {
                    when (stringtype) {
                        'Y' -> dateHolder.year = valueParsed
                        'W' -> dateHolder.week = valueParsed
                        'D' -> dateHolder.day = valueParsed
                        'H' -> dateHolder.hour = valueParsed
                        'M' -> if (boolTime) {
                            dateHolder.month = valueParsed
                        } else {
                            dateHolder.minute = valueParsed
                        }
                        'S' -> dateHolder.seconds = valueParsed
                    }
                }
                iPT += n
            }
        return dateHolder
    }

    fun parseTimeCount(date: Date): DateHolder {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        calendar.time = date
        val dateHolder = DateHolder()
        // Reads the Date as a span counted from 1970 in UTC; month is
        // zero-based, and so is the day of month.
        dateHolder.year = calendar.get(Calendar.YEAR) - 1970
        dateHolder.month = calendar.get(Calendar.MONTH)
        dateHolder.week = calendar.get(Calendar.WEEK_OF_MONTH) / 7 % 7
        dateHolder.day = calendar.get(Calendar.DAY_OF_MONTH) - 1 - dateHolder.week * 7
        dateHolder.hour = calendar.get(Calendar.HOUR_OF_DAY)
        dateHolder.minute = calendar.get(Calendar.MINUTE)
        dateHolder.seconds = calendar.get(Calendar.SECOND)
        return dateHolder
    }

    @JvmStatic
    fun formatDate(elem: Element?): DateHolder? {
        // A null element gives null, not an empty DateHolder.
        return if (elem == null) null else formatDate(elem.textContent)
    }
}
