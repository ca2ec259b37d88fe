/*
 * The pattern is read once from the text at construction. Each later size change rewrites the text
 * as that pattern repeated.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.component

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A leader line of the arrival cards: the text set in the layout (a dot by default) is repeated
 * on one line to fill the width the view is given.
 */
class TextAdapterTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val pattern: String = text?.toString()?.ifEmpty { null } ?: "."

    init {
        maxLines = 1
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val patternWidth = paint.measureText(pattern)
        val available = w - paddingStart - paddingEnd
        if (patternWidth > 0 && available > 0) {
            // The number of copies is floor(available / patternWidth). For example, 100 px over
            // 7.5 px gives 13.
            val repeated = pattern.repeat((available / patternWidth).toInt())
            // Posting moves setText out of onSizeChanged. The equality check stops the same text
            // from being set again.
            if (repeated != text.toString()) post { text = repeated }
        }
    }
}
