/*
 * Applies a typeface to a span by setting it on the paint for both measuring and drawing.
 */
package com.garlato.navitia.sdk.engine.design.component

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Draws the spanned text in the given typeface on every API level; a null typeface leaves the
 * text's own typeface.
 */
class TypefaceSpanCompat(private val typeface: Typeface?) : MetricAffectingSpan() {

    /**
     * Both states get the typeface, so the measured widths match the drawn glyphs.
     */
    override fun updateDrawState(paint: TextPaint) = apply(paint)

    override fun updateMeasureState(paint: TextPaint) = apply(paint)

    private fun apply(paint: Paint) {
        typeface?.let { paint.typeface = it }
    }
}
