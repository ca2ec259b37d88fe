/*
 * Drawable of a fixed text. The disc's radius and position come from the bounds it is given, while
 * the text size is a fixed 10dp whatever the bounds.
 */
package group.flowbird.transit.customview

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * Count badge drawn over the basket icon (laid over it in a LayerDrawable): a red disc in the top
 * right corner with the text in white.
 */
class TextDrawable(private val text: String) : Drawable() {

    /**
     * System density, so sizes follow the screen rather than any context.
     */
    private val density = Resources.getSystem().displayMetrics.density

    private val badgePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.RED
        style = Paint.Style.FILL
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 10 * density
        textAlign = Paint.Align.CENTER
        isFakeBoldText = true
    }

    private val textBounds = Rect()

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        // The radius is a quarter of the larger side: bounds of 96 by 96 give a radius of 24,
        // centred 24 px in from the right and from the top, filling the top-right quarter.
        val radius = maxOf(bounds.width(), bounds.height()) / 4f
        val centerX = bounds.right - radius
        val centerY = bounds.top + radius
        canvas.drawCircle(centerX, centerY, radius, badgePaint)
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        // drawText positions the baseline, so adding half the measured text height places the text
        // roughly on the disc's centre.
        canvas.drawText(text, centerX, centerY + textBounds.height() / 2f, textPaint)
    }

    override fun setAlpha(alpha: Int) {
        badgePaint.alpha = alpha
        textPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        badgePaint.colorFilter = colorFilter
        textPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * Translucent, since only the disc is painted and the rest of the bounds stay clear.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
