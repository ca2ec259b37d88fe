/*
 * Turns the Pos icon drawable into a bitmap and, when isScaled is set, resizes it to a fixed
 * square.
 */
package group.flowbird.mpp.map.posIcons

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import group.flowbird.mpp.utils.dpToPx
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.drawableToBitmapDrawable

object PosMarkerIconBitmapProvider {
    /**
     * Width and height are both 75 dp converted to pixels, so the output is square whatever the
     * input's aspect ratio. Filtering is off, so pixels are sampled without smoothing.
     */
    private fun scaleBitmap(resources: Resources, inputBitmap: Bitmap): Bitmap {
        val width = dpToPx(resources, 75).toInt()
        val height = width
        return Bitmap.createScaledBitmap(inputBitmap, width, height, false)
    }

    fun getPosIconBitmap(context: Context, posIconData: PosIconData): Bitmap {
        val bitmapDrawable: BitmapDrawable =
            drawableToBitmapDrawable(
                PosMarkerIconDrawableProvider.getPosIconDrawable(
                    context, posIconData
                ), context.resources
            )
        var bitmap = bitmapDrawable.bitmap
        // Unscaled icons keep the bitmap at the size of the drawable conversion.
        if (posIconData.isScaled) {
            bitmap = scaleBitmap(context.resources, bitmap)
        }
        return bitmap
    }
}
