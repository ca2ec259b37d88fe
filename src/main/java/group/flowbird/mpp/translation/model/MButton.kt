/*
 * Builds a button whose font and text come from dynamic UI parameters, then folds its start and
 * end drawables into the text. The init block injects the managers and requests a font unless the
 * family is systemDefault. It also keeps a translated copy of the XML text attribute.
 * onFinishInflate then sets that copy and runs moveDrawablesToText, so the image spans wrap the
 * translated text. The font may arrive later through callback, which only applies the typeface.
 */
package group.flowbird.mpp.translation.model

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton
import androidx.core.provider.FontsContractCompat

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.whitebranding.FontManager
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager

import javax.inject.Inject

class MButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0): AppCompatButton(context, attrs,
        if (defStyle == 0) androidx.appcompat.R.attr.buttonStyle else defStyle) {

    @Inject
    lateinit var dynamicUiParamsManager: DynamicUiParamsManager
    @Inject
    lateinit var fontManager: FontManager

    /**
     * This initialiser runs before the init block below, so the value stored by applyAttributes is
     * not overwritten.
     */
    private var translatedText: CharSequence = ""

    internal var callback: FontsContractCompat.FontRequestCallback = object : FontsContractCompat.FontRequestCallback() {
        override fun onTypefaceRetrieved(typeface: Typeface?) {
            setTypeface(typeface)
        }
    }

    init {
        applyAttributes(attrs, defStyle)
    }

    private fun applyAttributes(attrs: AttributeSet?, defStyle: Int) {
        // Injection has to come before the lateinit managers are read below; if rootComponent is
        // null they stay uninitialised, and reading them throws.
        ApplicationParkeon.rootComponent?.inject(this)

        if (!isInEditMode) {
            if (dynamicUiParamsManager.retrieveUiParams().fontFamily != "systemDefault") {
                var a: TypedArray? = null
                // The textStyle is read from the defStyle resource only when one was passed, and
                // the array is recycled once getFont has been called.
                if (defStyle != 0) {
                    a = context.obtainStyledAttributes(defStyle, intArrayOf(android.R.attr.textStyle))
                }
                fontManager.getFont(
                    dynamicUiParamsManager.retrieveUiParams().fontFamily,
                    attrs, a, null, callback)
                a?.recycle()
            }
            // This runs only outside edit mode, so translatedText stays empty in layout previews,
            // where onFinishInflate also skips setText.
            translatedText = DynamicViewUtils.getTranslatedText(attrs, "text", text as String)
        }
    }

    // Moves the start and end compound drawables into the text as image spans
    private fun moveDrawablesToText() {
        var isCompoundDrawablesRefreshRequired = false
        var isCompoundDrawablesRelativeRefreshRequired = false
        // Both passes edit this one spannable, so relative start and end images are inserted
        // around any absolute ones already placed.
        val stringSpannable = SpannableStringBuilder(text)
        val drawables = compoundDrawables

        // Slots are left, top, right and bottom; only 0 and 2 move into the text, for example
        // "Pay" becomes " Pay" with an image span over index 0 to 1.
        if (drawables[0] != null) {
            isCompoundDrawablesRefreshRequired = true
            stringSpannable.insert(0, " ")
            stringSpannable.setSpan(ImageSpan(drawables[0]), 0, 1, 0)
            drawables[0] = null
        }
        if (drawables[2] != null) {
            isCompoundDrawablesRefreshRequired = true
            // A span over an appended placeholder puts the image after the last character, for
            // example at 5 for "Pay 1".
            stringSpannable.append(" ")
            stringSpannable.setSpan(ImageSpan(drawables[2]),
                stringSpannable.length - 1, stringSpannable.length, 0)
            drawables[2] = null
        }
        if (isCompoundDrawablesRefreshRequired) {
            // Re-setting the drawables with the moved slots now null removes them from the sides
            // and keeps top and bottom.
            setCompoundDrawablesWithIntrinsicBounds(
                drawables[0], drawables[1], drawables[2], drawables[3])
        }

        val drawablesRelative = compoundDrawablesRelative

        if (drawablesRelative[0] != null) {
            isCompoundDrawablesRelativeRefreshRequired = true
            stringSpannable.insert(0, " ")
            stringSpannable.setSpan(ImageSpan(drawablesRelative[0]), 0, 1, 0)
            drawablesRelative[0] = null
        }
        if (drawablesRelative[2] != null) {
            isCompoundDrawablesRelativeRefreshRequired = true
            stringSpannable.append(" ")
            stringSpannable.setSpan(ImageSpan(drawablesRelative[2]),
                stringSpannable.length - 1, stringSpannable.length, 0)
            drawablesRelative[2] = null
        }
        if (isCompoundDrawablesRelativeRefreshRequired) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                drawablesRelative[0], drawablesRelative[1],
                drawablesRelative[2], drawablesRelative[3]
            )
        }

        // Text is replaced only when something moved; otherwise the translated text set in
        // onFinishInflate stays.
        if (isCompoundDrawablesRefreshRequired || isCompoundDrawablesRelativeRefreshRequired) {
            setText(stringSpannable)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (!isInEditMode) {
            // The translated text is set first so that moveDrawablesToText builds its spans around
            // it.
            setText(translatedText)
            moveDrawablesToText()
        }
    }
}
