package group.flowbird.mpp.utils.date

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun String?.parseTime(): Date? {
    if (this == null) return null

    // Parsing follows the default locale and time zone; any text that does not match yields null.
    val parserHourMinuteSecondSSSSS =
        SimpleDateFormat("HH:mm:ss", Locale.getDefault())

    return try {
        parserHourMinuteSecondSSSSS.parse(this)
    } catch (_: Exception) {
       null
    }
}
