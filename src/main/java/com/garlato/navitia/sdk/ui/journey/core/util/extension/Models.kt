/*
 * Builds a departures text from DeparturesModel. Each kept departure becomes either its minute
 * interval from currentDateTime or a formatted clock time.
 */
package com.garlato.navitia.sdk.ui.journey.core.util.extension

import android.content.Context
import com.garlato.navitia.sdk.engine.toolbox.extension.containsWhere
import com.garlato.navitia.sdk.engine.toolbox.extension.format
import com.garlato.navitia.sdk.engine.toolbox.extension.intervalInMinutes
import com.garlato.navitia.sdk.engine.toolbox.util.DateTimePattern
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.presentation.model.DeparturesModel

internal fun DeparturesModel.nextDepartures(context: Context, showAboveHour: Boolean = false): String {
    // Unless showAboveHour is true, departures 60 or more minutes away are dropped, so the text
    // can then hold only minute values.
    val nextDepartures = nextDepartures.filter { departure ->
        if (!showAboveHour) {
            departure.intervalInMinutes(currentDateTime) < 60
        } else {
            true
        }
    }

    val suffix = " ${context.getString(R.string.units_minutes_short)}"

    // When a departure is shown as a clock time, each minute value carries its own suffix
    val shouldApplySuffixForEachDeparture = nextDepartures.containsWhere { it.intervalInMinutes(currentDateTime) >= 60}

    // Items are joined with ", ". For example, intervals 3 and 12 give "3, 12" followed by the
    // suffix once, while 3 and 75 give "3" plus the suffix, then the clock time of the 75-minute
    // departure. An empty list yields the suffix alone.
    return nextDepartures.joinToString { departure ->
        val interval = departure.intervalInMinutes(currentDateTime)
        if (interval < 60) {
            "$interval" + if (shouldApplySuffixForEachDeparture) suffix else ""
        } else {
            departure.format(DateTimePattern.time(context.resources))
        }
    } + if (shouldApplySuffixForEachDeparture) "" else suffix
}
