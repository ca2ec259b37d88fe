/*
 * Builds date and time format patterns from the first locale in a Resources configuration. French
 * locales get day-first dates and 24-hour times, and every other locale gets month-first dates and
 * 12-hour times. dateTime and abbreviatedDateTime join the date and time patterns with " - ". The
 * three constants are fixed patterns that do not depend on the locale.
 */
package com.garlato.navitia.sdk.engine.toolbox.util

import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import java.util.Locale

object DateTimePattern {
    fun dateTime(res: Resources) = date(res) + " - " + time(res)

    fun abbreviatedDateTime(res: Resources) = date(res, true) + " - " + time(res)

    /**
     * The locale is matched by equality, so only fr, fr_FR and fr_CA take the French branch; a
     * locale such as fr_BE or fr_CH falls to the else branch.
     */
    fun date(res: Resources, isAbbreviated: Boolean = false) = when (ConfigurationCompat.getLocales(res.configuration)[0]) {
        Locale.CANADA_FRENCH, Locale.FRANCE, Locale.FRENCH ->
            if (isAbbreviated) "EEE d MMM" else "EEEE d MMMM" // dim. 26 janv.
        else ->
            if (isAbbreviated) "EEE, MMM d" else "EEEE, MMMM d"  // Sun, Jan 26
    }

    fun time(res: Resources) = when (ConfigurationCompat.getLocales(res.configuration)[0]) {
        Locale.CANADA_FRENCH, Locale.FRANCE, Locale.FRENCH ->
            "HH:mm"
        else ->
            "h:mm a"
    }

    fun shortDate(res: Resources, longYear: Boolean = false): String {
        // longYear picks four year letters over two, so outside French locales the result is
        // M/d/YYYY instead of M/d/YY.
        val year = if (longYear) "YYYY" else "YY"
        return when (ConfigurationCompat.getLocales(res.configuration)[0]) {
            Locale.CANADA_FRENCH, Locale.FRANCE, Locale.FRENCH ->
                "dd/MM/$year"
            else ->
                "M/d/$year"
        }
    }
    fun longDate(res: Resources, isAbbreviated: Boolean = false) = when (ConfigurationCompat.getLocales(res.configuration)[0]) {
        Locale.CANADA_FRENCH, Locale.FRANCE, Locale.FRENCH ->
            if(isAbbreviated) "dd MM yy" else "dd MMMM yyyy"
        else ->
            if(isAbbreviated) "MM dd, yy" else "MMMM dd, yyyy"
    }

    fun minute() = "mm"
    fun hour(res: Resources) = when (ConfigurationCompat.getLocales(res.configuration)[0]) {
        Locale.CANADA_FRENCH, Locale.FRANCE, Locale.FRENCH ->
            "HH'h'"
        else ->
            "ha"
    }

    const val dateTime_t_joined = "yyyyMMdd'T'HHmmss"
    const val dateTime_t_z = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    const val time_joined = "HHmmss"

}
