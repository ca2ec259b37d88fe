/*
 * Scales Ints by the system display density: dp divides, px multiplies, and results are truncated.
 */
package group.flowbird.transit.utils

import android.content.res.Resources

/**
 * At density 2.0, 300.dp gives 150 and 10.px gives 20.
 */
val Int.dp: Int get() = (this / Resources.getSystem().displayMetrics.density).toInt()

val Int.px: Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()
