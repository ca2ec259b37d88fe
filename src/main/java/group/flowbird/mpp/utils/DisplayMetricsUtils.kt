/*
 * Converts dp values to pixels using display density. The Int extensions read the system display
 * metrics, while dpToPx uses the Resources passed in.
 */
package group.flowbird.mpp.utils

import android.content.res.Resources
import android.util.TypedValue

import kotlin.math.roundToInt

val Int.dp: Int
    get() {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(), Resources.getSystem().displayMetrics
        ).roundToInt()
    }

/**
 * Rounds to whole pixels before widening to Float, so 3 at density 2.625 gives 7.875 and then 8.0.
 */
val Int.px: Float
    get() {
        return (this * Resources.getSystem().displayMetrics.density).roundToInt().toFloat()
    }

val Int.pxInt: Int
    get() {
        return (this * Resources.getSystem().displayMetrics.density).roundToInt()
    }

fun dpToPx(resources: Resources, dp: Int): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics);
}
