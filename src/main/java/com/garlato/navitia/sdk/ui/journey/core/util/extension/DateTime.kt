/*
 * Tests whether a DateTime falls on today or within the current minute. "Now" is shifted into
 * JourneyUI.instance's timezone, while the receiver is compared exactly as given.
 */
package com.garlato.navitia.sdk.ui.journey.core.util.extension

import com.garlato.navitia.sdk.engine.toolbox.extension.timezone
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import org.joda.time.DateTime

internal fun DateTime.isNow() = run {
    val now = DateTime.now().timezoned()

    val isToday = isToday()
    isToday && now.hourOfDay == this.hourOfDay && now.minuteOfHour == this.minuteOfHour
}

/**
 * Only the day of year is compared, so the same calendar day in another year also counts as today.
 */
internal fun DateTime.isToday() = DateTime.now().timezoned().dayOfYear == this.dayOfYear

internal fun DateTime.timezoned() = this timezone JourneyUI.instance.timezone
