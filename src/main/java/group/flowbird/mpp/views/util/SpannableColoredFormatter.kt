/*
 * Builds spannable text in which only the second part is coloured, for example indexes 2 to 4 in
 * format("AB", "CD"). The colour comes either as a value or from a resource id, which the
 * secondary constructor resolves without a theme.
 */
package group.flowbird.mpp.views.util

import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.res.ResourcesCompat

class SpannableColoredFormatter(private val color: Int) {

    constructor(resources: Resources, colorResId: Int) : this(getColor(resources, colorResId))

    fun format(firstPart: String, coloredPart: String): CharSequence {
        val spanGrey = ForegroundColorSpan(color)
        return SpannableStringBuilder(firstPart).apply {
            val previousTextLength = length
            append(coloredPart)
            setSpan(spanGrey, previousTextLength, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    companion object {
        private fun getColor(resources: Resources, colorResId: Int): Int {
            return ResourcesCompat.getColor(resources, colorResId, null)
        }
    }
}
