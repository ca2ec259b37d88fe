/*
 * Applies underline or link styling to a TextView's current text.
 */
package group.flowbird.mpp.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.widget.TextView

class TextViewUnderliner(val textView: TextView) {

    fun underline() {
        val text = textView.text
        val spannableString = SpannableString(text)
        // Underlines the whole current text, from index 0 to its length.
        spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, 0)
        textView.text = spannableString
    }

    /**
     * The link span is exclusive at both ends, so inserting firstPart at index 0 shifts it right:
     * "Read " plus "terms" leaves only indices 5 to 10 linked.
     */
    fun underlineSecondHyperlinkPart(firstPart: String, secondPart: String) {
        val builder = getSpannableHyperlinkString(secondPart)
        builder.insert(0, firstPart)
        textView.setText(builder, TextView.BufferType.SPANNABLE)
    }

    companion object {

        fun getSpannableHyperlinkString(string: String): SpannableStringBuilder {
            val builder = SpannableStringBuilder()
            // Add the text into the builder first
            builder.append(string)

            // Now span the hyperlinks
            val urlSpan = URLSpan("#")
            // The "#" target makes the span a link over the entire string, which URLSpan draws
            // underlined.
            builder.setSpan(urlSpan, 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return builder
        }
    }

}
