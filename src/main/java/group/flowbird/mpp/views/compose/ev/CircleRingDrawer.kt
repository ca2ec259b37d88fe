/*
 * Draws a filled circle in the black20 colour from UiParams, used as a (DrawScope) -> Unit
 * callback.
 */
package group.flowbird.mpp.views.compose.ev

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

internal class CircleRingDrawer(
    private val params: UiParams,
    private val radius: Float,
    private val strokeWidth: Float
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            // Both inputs are taken as dp and converted to pixels, so radius 100 and strokeWidth
            // 10 give a 90 dp circle centred in the draw area.
            val radiusCircle = radius - strokeWidth
            drawCircle(
                color = Color(params.black20),
                radius = radiusCircle.dp.toPx()
            )
        }
    }
}
