// Stand-in for Duration of the pre-release Compose androidx.ui.unit (2020 dev builds), which no
// registry serves: a span of time, handing on to kotlin.time.Duration.
package androidx.ui.unit

import kotlin.time.Duration.Companion.hours

@JvmInline
value class Duration(val value: kotlin.time.Duration)

/** A duration of the given number of hours. */
fun Duration(hours: Long): Duration = Duration(hours.hours)

/** This duration in whole milliseconds. */
fun Duration.inMilliseconds(): Long = value.inWholeMilliseconds
