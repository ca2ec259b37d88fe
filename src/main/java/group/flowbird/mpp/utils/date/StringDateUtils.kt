package group.flowbird.mpp.utils.date

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun String?.parseTime(timeZone: TimeZone = TimeZone.getDefault()): Date? {
    if (this == null) return null

    // Parsing follows the default locale and the given time zone (the default one unless told);
    // any text that does not match yields null.
    val parserHourMinuteSecondSSSSS =
        SimpleDateFormat("HH:mm:ss", Locale.getDefault()).also { it.timeZone = timeZone }

    return try {
        parserHourMinuteSecondSSSSS.parse(this)
    } catch (_: Exception) {
       null
    }
}
