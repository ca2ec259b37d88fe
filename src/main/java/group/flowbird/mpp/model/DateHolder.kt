/*
 * Turns a duration held as separate year, month, week, day, hour, minute and seconds counts into
 * localized display text, a JSON object, an approximate second count and a calendar date. Most
 * formatting methods pick which non-zero counts to show and append labels from the nested
 * DurationShortLongWrapper. That wrapper looks the labels up in a shared map of DurationShortLong
 * entries, which resolve string resources through DynamicViewUtils or the Context.
 * DurationShortLongWrapper.init() must run before any label is requested, because every wrapper
 * getter unwraps its map entry with !!. The long, short and two-line texts and the calendar are
 * computed once per instance and cached, and the long and short texts fold weeks into days by
 * changing the fields themselves.
 */
package group.flowbird.mpp.model

import android.content.Context
import android.text.TextUtils
import group.flowbird.mpp.R
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import java.io.Serializable
import java.util.Date
import java.util.GregorianCalendar
import java.util.HashMap
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * Serializable with the companion's serialVersionUID. The cache fields below are ordinary
 * properties, so they are serialized along with the counts.
 */
class DateHolder : Serializable {
    var year = 0
    var month = 0
    var week = 0
    var day = 0
    var hour = 0
    var minute = 0
    var seconds = 0
    /**
     * Caches for getShortMode, getLongMode and getTwoLinesValue. Each is filled on the first call
     * and returned unchanged afterwards, so later edits to the counts, or different arguments, do
     * not alter the result.
     */
    private var shortMode: String? = null
    private var longMode: String? = null
    private var twoLinesValue: String? = null
    /**
     * Built once by date from the counts as they are at that first read.
     */
    private var calendar: GregorianCalendar? = null
    /**
     * Writes six counts to a new object. Seconds is not written, so passing this to fromJSON gives
     * seconds 0. On JSONException the stack trace is printed and null is returned.
     */
    val json: JSONObject?
        get() = try {
            JSONObject()
                .put("year", year)
                .put("month", month)
                .put("week", week)
                .put("day", day)
                .put("hour", hour)
                .put("minute", minute)
        } catch (e: JSONException) {
            e.printStackTrace()
            null
        }

    /**
     * The branch depends on which count is zero. Hour 0 gives only minutes with the middle minute
     * label, even when minute is 0. Minute 0 gives only hours. Otherwise both are shown, spaced,
     * with minutes padded to two digits: hour 1, minute 5 gives "1 ", the trimmed hour label, " 05
     * " and the trimmed middle label.
     */
    fun getHourMinuteMiddle(context: Context): String {
        return if (hour == 0) {
            getMiddleMinute(context)
        } else if (minute == 0) {
            getShortHour(context)
        } else {
            String.format(Locale.getDefault(), HOUR_MINUTE_FORMAT_MIDDLE, hour, DurationShortLongWrapper.getHourShort(context).trim { it <= ' ' }, minute, DurationShortLongWrapper.getMinuteMiddle(context).trim { it <= ' ' })
        }
    }

    /**
     * @return Hours and minutes, each followed by its trimmed short label, without separating spaces.
     */
    fun getHourMinuteShort(context: Context): String {
        // Minutes are padded to two digits, so hour 2, minute 7 gives "2", the hour label, "07",
        // the minute label.
        return String.format(Locale.getDefault(), HOUR_MINUTE_FORMAT_SHORT, hour, DurationShortLongWrapper.getHourShort(context).trim { it <= ' ' }, minute, DurationShortLongWrapper.getMinuteShort(context).trim { it <= ' ' })
    }

    /**
     * Single-unit formatters like this one put the number directly before the label. The label
     * already carries a leading space when a translation is found.
     */
    fun getLongDay(context: Context): String {
        return String.format(SHORT_VALUE_FORMAT, day, DurationShortLongWrapper.getDayLong(context))
    }

    fun getLongHour(context: Context): String {
        return String.format(SHORT_VALUE_FORMAT, hour, DurationShortLongWrapper.getHourLong(context))
    }

    fun getLongMinute(context: Context): String {
        return String.format(SHORT_VALUE_FORMAT, minute, DurationShortLongWrapper.getMinuteLong(context))
    }

    /**
     * Year and month are appended whenever they are positive. Day, hour and minute are appended
     * only while fewer than two units have been shown. Example: month 2, week 1, day 3, hour 5
     * gives the month plural label, then week folds so day becomes 10 with the day plural label,
     * and hour is skipped. Year always uses the singular long label, and minute gets no trailing
     * space.
     */
    fun getLongMode(context: Context): String {
        if (longMode == null) {
            val sb = StringBuilder()
            var nbValues = 0
            if (year > 0) {
                sb.append(year).append(' ').append(DurationShortLongWrapper.getYearLong(context)).append(' ')
                nbValues = 1
            }
            if (month > 0) {
                sb.append(month).append(' ')
                if (month > 1) {
                    sb.append(DurationShortLongWrapper.getMonthLongPlural(context))
                } else {
                    sb.append(DurationShortLongWrapper.getMonthLong(context))
                }
                sb.append(' ')
                nbValues++
            }
            // Folding weeks into days changes the fields. Afterwards week reads 0 and day includes
            // 7 per week, and json, getTwoLinesValue and the single-unit getters then see these
            // values.
            if (week > 0) {
                day += week * 7
                week = 0
            }
            if (day > 0 && nbValues < 2) {
                sb.append(day).append(' ')
                if (day > 1) {
                    sb.append(DurationShortLongWrapper.getDayLongPlural(context))
                } else {
                    sb.append(DurationShortLongWrapper.getDayLong(context))
                }
                sb.append(' ')
                nbValues++
            }
            if (hour > 0 && nbValues < 2) {
                sb.append(hour).append(' ')
                if (hour > 1) {
                    sb.append(DurationShortLongWrapper.getHourLongPlural(context))
                } else {
                    sb.append(DurationShortLongWrapper.getHourLong(context))
                }
                sb.append(' ')
                nbValues++
            }
            if (minute > 0 && nbValues < 2) {
                sb.append(minute).append(' ')
                if (minute > 1) {
                    sb.append(DurationShortLongWrapper.getMinuteLongPlural(context))
                } else {
                    sb.append(DurationShortLongWrapper.getMinuteLong(context))
                }
            }
            // Cached even when empty: all counts 0 give "" and that stays.
            longMode = sb.toString()
        }
        return longMode!!
    }

    fun getLongMonth(context: Context): String {
        return String.format(SHORT_VALUE_FORMAT, month, DurationShortLongWrapper.getMonthLong(context))
    }

    fun getLongWeek(context: Context): String {
        return String.format(SHORT_VALUE_FORMAT, week, DurationShortLongWrapper.getWeekLong(context))
    }

    fun getLongYear(context: Context): String {
        return String.format(SHORT_VALUE_FORMAT, year, DurationShortLongWrapper.getYearLong(context))
    }

    fun getMiddleMinute(context: Context): String {
        return String.format(SHORT_VALUE_FORMAT, minute, DurationShortLongWrapper.getMinuteMiddle(context))
    }

    fun getShortDay(context: Context): String {
        return String.format(SHORT_VALUE_FORMAT, day, DurationShortLongWrapper.getDayShort(context))
    }

    fun getShortHour(context: Context): String {
        return String.format(SHORT_VALUE_FORMAT, hour, DurationShortLongWrapper.getHourShort(context))
    }

    fun getShortMinute(context: Context): String {
        return String.format(SHORT_VALUE_FORMAT, minute, DurationShortLongWrapper.getMinuteShort(context))
    }

    /**
     * Defaults: a blank between units, no space between number and label in general, but a space
     * for a lone unit.
     */
    fun getShortMode(context: Context): String {
        return getShortMode(context, true, false, true)
    }

    /**
     * Keeps a space between every number and its label.
     */
    fun getShortMode(context: Context, withSpaces: Boolean): String {
        return getShortMode(context, withSpaces, true, true)
    }

    fun getShortMode(context: Context, withSpaces: Boolean, spaceBetweenNumberAndText: Boolean): String {
        return getShortMode(context, withSpaces, spaceBetweenNumberAndText, true)
    }

    @JvmOverloads
    fun getShortMode(context: Context, withSpaces: Boolean, spaceBetweenNumberAndText: Boolean, spaceBetweenNumberAndTextForSingleValue: Boolean, isHK: Boolean = false): String {
        if (shortMode == null) {
            val sb = StringBuilder()
            var nbValues = 0
            // Year and month are appended whenever positive. The later units are appended only
            // while fewer than two have been appended.
            if (year > 0) {
                sb.append(year).append(if (spaceBetweenNumberAndTextForSingleValue && month == 0) DurationShortLongWrapper.getYearShort(context, spaceBetweenNumberAndTextForSingleValue) else DurationShortLongWrapper.getYearShort(context, spaceBetweenNumberAndText))
                nbValues = 1
            }
            if (month > 0) {
                if (withSpaces && sb.isNotEmpty()) {
                    sb.append(" ")
                }
                sb.append(month).append(if (spaceBetweenNumberAndTextForSingleValue && nbValues == 0 && day == 0) DurationShortLongWrapper.getMonthShort(context, spaceBetweenNumberAndTextForSingleValue) else DurationShortLongWrapper.getMonthShort(context, spaceBetweenNumberAndText))
                nbValues++
            }
            if (week > 0) {
                day += week * 7
                week = 0
            }
            if (day > 0 && nbValues < 2) {
                if (withSpaces && sb.isNotEmpty()) {
                    sb.append(" ")
                }
                sb.append(day).append(if (spaceBetweenNumberAndTextForSingleValue && nbValues == 0 && hour == 0) DurationShortLongWrapper.getDayShort(context, spaceBetweenNumberAndTextForSingleValue) else DurationShortLongWrapper.getDayShort(context, spaceBetweenNumberAndText))
                nbValues++
            }
            if (hour > 0 && nbValues < 2) {
                if (withSpaces && sb.isNotEmpty()) {
                    sb.append(" ")
                }
                sb.append(String.format(SHORT_VALUE_FORMAT, hour, if (spaceBetweenNumberAndTextForSingleValue && nbValues == 0 && minute == 0) DurationShortLongWrapper.getHourShort(context, spaceBetweenNumberAndTextForSingleValue) else DurationShortLongWrapper.getHourShort(context, spaceBetweenNumberAndText)))
                nbValues++
            }
            // With isHK, and minutes as the only thing to show, the minutes become hours and
            // minutes as two zero-padded fields with no label. For example, minute 135 gives
            // "02:15".
            if (isHK && minute > 0 && nbValues == 0) {
                val hours: Int = minute / 60
                val minutes: Int = minute % 60
                sb.append(String.format("%02d:%02d", hours, minutes, spaceBetweenNumberAndText))
            } else if (minute > 0 && nbValues < 2) {
                if (withSpaces && sb.isNotEmpty()) {
                    sb.append(" ")
                }
                sb.append(String.format(SHORT_VALUE_FORMAT, minute, if (spaceBetweenNumberAndTextForSingleValue && nbValues == 0) DurationShortLongWrapper.getMinuteShort(context, spaceBetweenNumberAndTextForSingleValue) else DurationShortLongWrapper.getMinuteShort(context, spaceBetweenNumberAndText)))
            } else if (sb.isEmpty()) {
                if (seconds > 0) {
                    sb.append(String.format(SHORT_VALUE_FORMAT, seconds, if (spaceBetweenNumberAndTextForSingleValue && nbValues == 0) DurationShortLongWrapper.getSecondsShort(context, spaceBetweenNumberAndTextForSingleValue) else DurationShortLongWrapper.getSecondsShort(context, spaceBetweenNumberAndText)))
                } else {
                    sb.append(String.format(SHORT_VALUE_FORMAT, 1, DurationShortLongWrapper.getMinuteShort(context)))
                }
            }
            shortMode = sb.toString()
        }
        return shortMode!!
    }

    /**
     * Builds text split by "<br/>" from at most two neighbouring units, starting at the largest
     * non-zero one. Year 1, day 4 gives only the year, since after year only month is checked. A
     * single value is prefixed with "<br/>", so the first line is empty. uiParams is read only on
     * the first call because the result is cached.
     */
    fun getTwoLinesValue(context: Context, uiParams: UiParams): String {
        if (twoLinesValue == null) {
            if (year > 0) {
                twoLinesValue = if (month > 0) {
                    transformToTwoValuesDisplay(year, DurationShortLongWrapper.getYearShort(context), month, DurationShortLongWrapper.getMonthShort(context))
                } else {
                    transformToOneValueDisplay(year, DurationShortLongWrapper.getYearShort(context))
                }
            } else if (month > 0) {
                // Week is checked before day here. If getShortMode or getLongMode ran first, week
                // is already 0 and folded into day.
                twoLinesValue = if (week > 0) {
                    transformToTwoValuesDisplay(month, DurationShortLongWrapper.getMonthShort(context), week, DurationShortLongWrapper.getWeekShort(context))
                } else if (day > 0) {
                    transformToTwoValuesDisplay(month, DurationShortLongWrapper.getMonthShort(context), day, DurationShortLongWrapper.getDayShort(context))
                } else {
                    transformToOneValueDisplay(month, DurationShortLongWrapper.getMonthShort(context))
                }
            } else if (week > 0) {
                twoLinesValue = if (day > 0) {
                    transformToTwoValuesDisplay(week, DurationShortLongWrapper.getWeekShort(context), day, DurationShortLongWrapper.getDayShort(context))
                } else {
                    transformToOneValueDisplay(week, DurationShortLongWrapper.getWeekShort(context))
                }
            } else if (day > 0) {
                twoLinesValue = if (hour > 0) {
                    // The long plural day label is used only when day is above 1 and
                    // isLongDateFormatEnabled is on; otherwise the short label is used.
                    if (day == 1 || !uiParams.isLongDateFormatEnabled) {
                        transformToTwoValuesDisplay(day, DurationShortLongWrapper.getDayShort(context), hour, DurationShortLongWrapper.getHourShort(context))
                    } else {
                        transformToTwoValuesDisplay(day, DurationShortLongWrapper.getDayLongPlural(context), hour, DurationShortLongWrapper.getHourShort(context))
                    }
                } else {
                    if (day == 1 || !uiParams.isLongDateFormatEnabled) {
                        transformToOneValueDisplay(day, DurationShortLongWrapper.getDayShort(context))
                    } else {
                        transformToOneValueDisplay(day, DurationShortLongWrapper.getDayLongPlural(context))
                    }
                }
            } else if (hour > 0) {
                twoLinesValue = if (minute > 0) {
                    // Hours are right-aligned to width 2 and minutes zero-padded: hour 3, minute 5
                    // gives " 3", the hour label, "<br/>05", the minute label.
                    transformToTwoValuesDisplay(TWO_LINES_HOUR_MINUTE_FORMAT, hour, DurationShortLongWrapper.getHourShort(context), minute, DurationShortLongWrapper.getMinuteShort(context))
                } else {
                    transformToOneValueDisplay(hour, DurationShortLongWrapper.getHourShort(context))
                }
            } else {
                // Also reached when every count is 0, which gives "<br/>0" plus the minute label.
                twoLinesValue = transformToOneValueDisplay(minute, DurationShortLongWrapper.getMinuteShort(context))
            }
        }
        return twoLinesValue!!
    }

    /**
     * GregorianCalendar takes month as a zero-based index, and the counts are passed as they are.
     * So the fields are read here as a calendar date, not a duration, and month 1 means February.
     */
    val date: Date
        get() {
            if (calendar == null) {
                calendar = GregorianCalendar(year, month, day, hour, minute)
            }
            return calendar!!.time
        }

    /**
     * The seconds field is not added. Example: day 1, hour 2, minute 30 gives 86400 + 7200 + 1800
     * = 95400.
     */
    val durationInSeconds: Long
        get() {
            // Approximation: a year counts 365 days and a month 30 days
            var nbOfSeconds: Long = 0
            // Years
            nbOfSeconds += year * 365 * 24 * 60 * 60L
            // Months
            nbOfSeconds += month * 30 * 24 * 60 * 60L
            // Weeks
            nbOfSeconds += week * 7 * 24 * 60 * 60L
            // Days
            nbOfSeconds += day * 24 * 60 * 60L
            // Hours
            nbOfSeconds += hour * 60 * 60L
            // Minutes
            nbOfSeconds += minute * 60L
            return nbOfSeconds
        }

    private fun transformToOneValueDisplay(intValue: Int, textValue: String): String {
        return String.format(ONE_VALUE_DISPLAY_FORMAT, intValue, textValue)
    }

    /**
     * Takes its own format so that getTwoLinesValue can pad the hour and minute fields.
     */
    private fun transformToTwoValuesDisplay(formatToUse: String, intValue1: Int, displayValue1: String, intValue2: Int, displayValue2: String): String {
        return String.format(formatToUse, intValue1, displayValue1, intValue2, displayValue2)
    }

    private fun transformToTwoValuesDisplay(intValue1: Int, displayValue1: String, intValue2: Int, displayValue2: String): String {
        return String.format(TWO_VALUES_DISPLAY_FORMAT, intValue1, displayValue1, intValue2, displayValue2)
    }

    /**
     * Seconds is not checked, so a holder with only seconds set counts as empty.
     */
    val isEmpty: Boolean
        get() = year == 0 && month == 0 && week == 0 && day == 0 && hour == 0 && minute == 0

    /**
     * Label lookup shared by all instances. Its map is keyed by the private name constants below
     * and filled only by init().
     */
    object DurationShortLongWrapper {
        private const val YEAR = "year"
        private const val MONTH = "month"
        private const val WEEK = "week"
        private const val DAY = "day"
        private const val HOUR = "hour"
        private const val MINUTE = "minute"
        private const val SECOND = "second"
        private const val MIN = "min"
        /**
         * init() puts eight entries here. Before that, every getter throws NullPointerException at
         * !!. Calling init() again replaces the entries.
         */
        private val DURATION_SHORT_LONG_MAP: MutableMap<String?, DurationShortLong?> = HashMap(5)

        /**
         * Long and plural getters always request the label with a leading space. Short getters
         * default to a leading space unless withSpace is false.
         */
        @JvmStatic
        fun getDayLong(context: Context): String {
            return DURATION_SHORT_LONG_MAP[DAY]!!.getLabelLong(context)
        }

        @JvmStatic
        fun getDayLongPlural(context: Context): String {
            return DURATION_SHORT_LONG_MAP[DAY]!!.getLabelLongPlural(context)
        }

        @JvmStatic
        fun getDayShort(context: Context, withSpace: Boolean = true): String {
            return DURATION_SHORT_LONG_MAP[DAY]!!.getLabelShort(context, withSpace)
        }

        @JvmStatic
        fun getHourLong(context: Context): String {
            return DURATION_SHORT_LONG_MAP[HOUR]!!.getLabelLong(context)
        }

        @JvmStatic
        fun getHourLongPlural(context: Context): String {
            return DURATION_SHORT_LONG_MAP[HOUR]!!.getLabelLongPlural(context)
        }

        @JvmStatic
        fun getHourShort(context: Context): String {
            return DURATION_SHORT_LONG_MAP[HOUR]!!.getLabelShort(context)
        }

        @JvmStatic
        fun getHourShort(context: Context, withSpace: Boolean): String {
            return DURATION_SHORT_LONG_MAP[HOUR]!!.getLabelShort(context, withSpace)
        }

        @JvmStatic
        fun getMinuteLong(context: Context): String {
            return DURATION_SHORT_LONG_MAP[MINUTE]!!.getLabelLong(context)
        }

        @JvmStatic
        fun getMinuteLongPlural(context: Context): String {
            return DURATION_SHORT_LONG_MAP[MINUTE]!!.getLabelLongPlural(context)
        }

        /**
         * Reads the MIN entry, whose short id is the same string as the MINUTE entry's short id,
         * so this resolves the same text as getMinuteShort.
         */
        @JvmStatic
        fun getMinuteMiddle(context: Context): String {
            return DURATION_SHORT_LONG_MAP[MIN]!!.getLabelShort(context)
        }

        @JvmStatic
        fun getMinuteShort(context: Context): String {
            return DURATION_SHORT_LONG_MAP[MINUTE]!!.getLabelShort(context)
        }

        @JvmStatic
        fun getMinuteShort(context: Context, withSpace: Boolean): String {
            return DURATION_SHORT_LONG_MAP[MINUTE]!!.getLabelShort(context, withSpace)
        }

        @JvmStatic
        fun getMonthLong(context: Context): String {
            return DURATION_SHORT_LONG_MAP[MONTH]!!.getLabelLong(context)
        }

        @JvmStatic
        fun getMonthLongPlural(context: Context): String {
            return DURATION_SHORT_LONG_MAP[MONTH]!!.getLabelLongPlural(context)
        }

        @JvmStatic
        fun getMonthShort(context: Context, withSpace: Boolean = true): String {
            return DURATION_SHORT_LONG_MAP[MONTH]!!.getLabelShort(context, withSpace)
        }

        @JvmStatic
        fun getSecondsShort(context: Context): String {
            return DURATION_SHORT_LONG_MAP[SECOND]!!.getLabelShort(context)
        }

        @JvmStatic
        fun getSecondsShort(context: Context, withSpace: Boolean): String {
            return DURATION_SHORT_LONG_MAP[SECOND]!!.getLabelShort(context, withSpace)
        }

        @JvmStatic
        fun getWeekLong(context: Context): String {
            return DURATION_SHORT_LONG_MAP[WEEK]!!.getLabelLong(context)
        }

        @JvmStatic
        fun getWeekShort(context: Context, withSpace: Boolean = true): String {
            return DURATION_SHORT_LONG_MAP[WEEK]!!.getLabelShort(context, withSpace)
        }

        @JvmStatic
        fun getYearLong(context: Context): String {
            return DURATION_SHORT_LONG_MAP[YEAR]!!.getLabelLong(context)
        }

        @JvmStatic
        fun getYearLongPlural(context: Context): String {
            return DURATION_SHORT_LONG_MAP[YEAR]!!.getLabelLongPlural(context)
        }

        @JvmStatic
        fun getYearShort(context: Context, withSpace: Boolean = true): String {
            return DURATION_SHORT_LONG_MAP[YEAR]!!.getLabelShort(context, withSpace)
        }

        /**
         * Must be called before any label getter. YEAR, WEEK and SECOND reuse one id for the
         * singular and plural long labels, so their plural getters return the singular text.
         */
        fun init() {
            DURATION_SHORT_LONG_MAP[YEAR] = DurationShortLong(R.string.general_year, R.string.general_long_year, R.string.general_long_year)
            DURATION_SHORT_LONG_MAP[MONTH] = DurationShortLong(R.string.general_month, R.string.general_long_month, R.string.general_long_months)
            DURATION_SHORT_LONG_MAP[WEEK] = DurationShortLong(R.string.general_week, R.string.general_long_week, R.string.general_long_week)
            DURATION_SHORT_LONG_MAP[DAY] = DurationShortLong(R.string.general_day, R.string.general_long_day, R.string.general_long_days)
            DURATION_SHORT_LONG_MAP[HOUR] = DurationShortLong(R.string.general_hour, R.string.general_long_hour, R.string.general_long_hours)
            DURATION_SHORT_LONG_MAP[MINUTE] = DurationShortLong(R.string.parkings_create_ticket_confirmation_minutes_short, R.string.general_long_minute, R.string.general_long_minutes)
            DURATION_SHORT_LONG_MAP[SECOND] = DurationShortLong(R.string.general_second, R.string.general_second, R.string.general_second)
            DURATION_SHORT_LONG_MAP[MIN] = DurationShortLong(R.string.parkings_create_ticket_confirmation_minutes_short, R.string.parkings_create_ticket_confirmation_minutes_short, R.string.parkings_create_ticket_confirmation_minutes_short)
        }
    }

    /**
     * Holds three string resource ids for one unit: short, long singular and long plural.
     */
    class DurationShortLong(private val mLabelShort: Int,
                            private val mLabelLong: Int,
                            private val mLabelLongPlural: Int) {
        /**
         * Looks up the translation first. A non-empty translation gets a leading space when
         * withSpace is true, so translation "h" gives " h". Otherwise it falls back to the Context
         * string, formatted with one empty argument and followed by a trailing space, and
         * withSpace is ignored. Any exception yields "".
         */
        private fun getNotNullString(context: Context, stringResId: Int, withSpace: Boolean): String {
            var string: String = ""
            try {
                val charSequence: CharSequence? = DynamicViewUtils.getTranslatedText(context, stringResId, "")
                string = if (TextUtils.isEmpty(charSequence)) {
                    context.getString(stringResId, "") + " "
                } else {
                    if (withSpace) {
                        " $charSequence"
                    } else {
                        charSequence.toString()
                    }
                }
            } catch (e: Exception) {
            }
            return string
        }

        fun getLabelLong(context: Context): String {
            return getNotNullString(context, mLabelLong, true)
        }

        fun getLabelLongPlural(context: Context): String {
            return getNotNullString(context, mLabelLongPlural, true)
        }

        fun getLabelShort(context: Context): String {
            return getNotNullString(context, mLabelShort, true)
        }

        fun getLabelShort(context: Context, withSpace: Boolean): String {
            return getNotNullString(context, mLabelShort, withSpace)
        }
    }

    companion object {
        private const val serialVersionUID = -786147999727784319L
        /**
         * Joins number and label with nothing in between, so any spacing comes from the label
         * itself.
         */
        private const val SHORT_VALUE_FORMAT = "%d%s"
        private const val ONE_VALUE_DISPLAY_FORMAT = "<br/>%d%s"
        private const val TWO_VALUES_DISPLAY_FORMAT = "%d%s<br/>%d%s"
        private const val TWO_LINES_HOUR_MINUTE_FORMAT = "%2d%s<br/>%02d%s"
        private const val HOUR_MINUTE_FORMAT_MIDDLE = "%d %s %02d %s"
        private const val HOUR_MINUTE_FORMAT_SHORT = "%d%s%02d%s"
        /**
         * Returns null only for null input. Missing keys read as 0, and "seconds" is read here
         * even though json never writes it.
         */
        fun fromJSON(jsonData: JSONObject?): DateHolder? {
            var date: DateHolder? = null
            if (jsonData != null) {
                date = DateHolder()
                date.year = jsonData.optInt("year", 0)
                date.month = jsonData.optInt("month", 0)
                date.week = jsonData.optInt("week", 0)
                date.day = jsonData.optInt("day", 0)
                date.hour = jsonData.optInt("hour", 0)
                date.minute = jsonData.optInt("minute", 0)
                date.seconds = jsonData.optInt("seconds", 0)
            }
            return date
        }
    }
}
