package group.flowbird.mpp.views.circlePicker

import android.os.Parcelable

import androidx.annotation.ColorInt

import kotlinx.parcelize.Parcelize

/**
 * Data for the [CircularView]
 *
 * Contains params for the main circle.
 * i.e: Progress, Colors, icon, etc...
 *
 * [thumbStrokeColor] The line color of the thumb & inner color of the progress
 * [centerBackgroundColor] Center point background color
 * [outOfCenterColor] Center point background color when moving outside
 * [dividerColor] Divider / Ticks color of large circle dial
 * [progressBackgroundColor] Screenshot limit line Stroke color when on free mode
 * [progressPrimaryColor] screenshot line Stroke color when on paid mode & currently buying
 * [freeColor] Center text color when free
 * [fpsColor] Center text color when paid
 * [rayColor] textscale color
 * [textInactiveColor] text dial number inactive color
 * [textActiveColor] text dial number active color
 * [amountTextColor] zone and amount amount text
 * [progressStrokeWidthDP] Progress Line width
 * [labelTextSizeSP] Text size of label, default 11 SP if not set
 */
@Parcelize
data class CircularViewParams(
    @ColorInt
    val thumbStrokeColor: Int,
    @ColorInt
    val centerBackgroundColor: Int,
    @ColorInt
    val outOfCenterColor: Int,
    @ColorInt
    val dividerColor: Int,
    @ColorInt
    val progressBackgroundColor: Int,
    @ColorInt
    val progressPrimaryColor: Int,
    @ColorInt
    val freeColor: Int,
    @ColorInt
    val fpsColor: Int,
    @ColorInt
    val rayColor: Int,
    @ColorInt
    val textInactiveColor: Int,
    @ColorInt
    val textActiveColor: Int,
    @ColorInt
    val amountTextColor: Int,
    val isWheelBlockMaxStep: Boolean,
    val progressStrokeWidthDP: Int = 18,
    val labelTextSizeSP: Int = 11,
) : Parcelable {
    /**
     * These values are constants, not constructor properties, so they are not part of the parcel
     * or of equals().
     */
    companion object {
        internal const val FULL_CIRCLE_DEGREE = 360f
        /**
         * The value is ARGB, with an opaque alpha of FF; toInt() is needed because 0xFFCCCCCC is
         * over Int.MAX_VALUE, so it becomes a negative Int.
         */
        internal const val COLOR_FOR_SHADOW_LAYER = 0xFFCCCCCC.toInt()
        internal const val VIBRATION_LENGTH_IN_MILLIS = 150L
        /**
         * An angle of -90 degrees points straight up in Android canvas terms, where 0 degrees is
         * at three o'clock and angles grow clockwise.
         */
        internal const val DEFAULT_START_DEGREE_POINT = -90f
    }
}
