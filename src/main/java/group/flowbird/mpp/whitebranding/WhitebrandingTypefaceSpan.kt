package group.flowbird.mpp.whitebranding

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * Takes a new typeface instead of looking up one by family name.
 *
 * @param font The custom typeface to use
 */
class WhitebrandingTypefaceSpan(fontFamily: String, private val font: Typeface) : TypefaceSpan(fontFamily) {

    private fun applyTypeface(paint: Paint) {
        val oldStyle: Int = paint.typeface?.style ?: 0

        // Keeps only the styles the old paint wanted but the new typeface lacks, e.g. old
        // BOLD|ITALIC over a bold font leaves ITALIC to fake.
        val fakeStyle: Int = (oldStyle and (font.style.inv()))

        if (fakeStyle and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }
        if (fakeStyle and Typeface.ITALIC != 0) {
            // Negative skew slants glyphs right to imitate italic.
            paint.textSkewX = -0.25f
        }

        paint.typeface = font
    }

    /**
     * Both draw and measure paths must apply the same typeface, or measured widths differ from
     * drawn text.
     */
    override fun updateDrawState(paint: TextPaint) {
        applyTypeface(paint)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint)
    }
}
