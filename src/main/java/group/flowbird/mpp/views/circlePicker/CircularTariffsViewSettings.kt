/*
 * Immutable, parcelable set of colors and sizes for a circular tariff picker, with shared
 * constants for angles, vibration length and shadow color.
 */
package group.flowbird.mpp.views.circlePicker

import android.graphics.Color
import android.os.Parcelable
import androidx.annotation.ColorInt
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties, so any new property must
 * itself be parcelable.
 */
@Parcelize
data class CircularTariffsViewSettings(
    @ColorInt val thumbStrokeColor: Int,
    @ColorInt val centerBackgroundColor: Int,
    @ColorInt val outOfCenterColor: Int,
    @ColorInt val dividerColor: Int,
    @ColorInt val progressBackgroundColor: Int,
    @ColorInt val progressPrimaryColor: Int,
    @ColorInt val freeColor: Int,
    @ColorInt val fpsColor: Int,
    @ColorInt val rayColor: Int,
    @ColorInt val textInactiveColor: Int,
    val progressStrokeWidthDP: Int = 18,
    val labelTextSizeSP: Int = 11
) : Parcelable {

    companion object {
        /**
         * In Android's Canvas arc convention, where 0 is three o'clock, -90 points to twelve
         * o'clock.
         */
        const val DEFAULT_START_DEGREE_POINT = -90f
        const val FULL_CIRCLE_DEGREE = 360f
        const val VIBRATION_LENGTH_IN_MILLIS = 150L
        const val COLOR_FOR_SHADOW_LAYER = Color.LTGRAY
    }
}
