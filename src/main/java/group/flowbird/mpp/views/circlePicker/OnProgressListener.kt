/*
 * Callback for progress angle changes and ray updates with a color.
 */
package group.flowbird.mpp.views.circlePicker

import androidx.annotation.ColorInt

interface OnProgressListener {
    fun onStepChanged(angle: Float)
    fun onRayUpdated(angle: Float, @ColorInt color: Int)
}
