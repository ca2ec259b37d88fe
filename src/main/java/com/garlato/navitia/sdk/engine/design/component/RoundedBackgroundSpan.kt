/*
 * Replaces a run of text with a badge: getSize reserves the text width plus padding on both sides,
 * and draw fills a rounded rectangle spanning the line from top to bottom, then draws the text
 * inset by the padding.
 */
package com.garlato.navitia.sdk.engine.design.component

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import androidx.annotation.ColorInt
import kotlin.math.roundToInt

/**
 * Draws the spanned text as a badge: the text in textColor on a rounded rectangle of
 * backgroundColor, with a small horizontal padding.
 */
class RoundedBackgroundSpan(
    @ColorInt private val backgroundColor: Int,
    @ColorInt private val textColor: Int
) : ReplacementSpan() {

    private val density = Resources.getSystem().displayMetrics.density
    private val padding = 4 * density
    private val radius = 4 * density

    /**
     * fm is left as is, which keeps the line height; e.g. 50 px of text at density 2 reserves 50 +
     * 2 × 8 = 66 px.
     */
    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        (paint.measureText(text, start, end) + 2 * padding).roundToInt()

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val width = paint.measureText(text, start, end)
        // The paint is shared with the rest of the line, so its color is restored after the badge
        // is drawn.
        val previousColor = paint.color
        paint.color = backgroundColor
        canvas.drawRoundRect(RectF(x, top.toFloat(), x + width + 2 * padding, bottom.toFloat()), radius, radius, paint)
        paint.color = textColor
        canvas.drawText(text, start, end, x + padding, y.toFloat(), paint)
        paint.color = previousColor
    }
}
