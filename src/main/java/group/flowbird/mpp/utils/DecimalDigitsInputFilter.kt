/*
 * Checks the text that an edit would produce and counts the characters after its first separator.
 */
package group.flowbird.mpp.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * Rejects an edit that would leave more than [digitsAfterSeparator] digits after the decimal
 * separator ("." or ","), e.g. with 2 "12.34" is accepted and "12.345" is not.
 */
class DecimalDigitsInputFilter(private val digitsAfterSeparator: Int) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString())
        // Everything after the first "." or "," counts. With 2 allowed, adding "5" to "12.34"
        // gives 6 - 2 - 1 = 3 and is rejected.
        val separatorIndex = result.indexOfFirst { it == '.' || it == ',' }
        // An empty string keeps the text as it was; null accepts the edit.
        return if (separatorIndex >= 0 && result.length - separatorIndex - 1 > digitsAfterSeparator) "" else null
    }
}
