/*
 * Stores half of a layout's window-space width and height into two shared states on each call,
 * used as a (LayoutCoordinates) -> Unit callback.
 */
package group.flowbird.mpp.views.compose.ev

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow

internal class CircleSizeMeasurer(
    private val circleWidth: MutableState<Float>,
    private val circleHeight: MutableState<Float>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        val windows = coordinates.boundsInWindow()
        // Values are in pixels, so 300 by 200 px bounds give 150 and 100.
        circleWidth.value = windows.size.width / 2
        circleHeight.value = windows.size.height / 2
    }
}
