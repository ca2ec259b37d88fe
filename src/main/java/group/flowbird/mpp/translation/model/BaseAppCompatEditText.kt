/*
 * Text input that gets its managers and UiParams through injection when it is built. It then reads
 * the textStyle attribute, requests the branded font unless fontFamily is "systemDefault", and
 * translates the XML hint. The font arrives through callback, which applies it with setTypeface.
 * The translated hint is only stored in the constructor and is applied in onFinishInflate. Each
 * change of input type requests the font again, using the stored textStyle. Focus changes show or
 * hide the soft keyboard, and the field is limited to one line.
 */
package group.flowbird.mpp.translation.model

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.provider.FontsContractCompat
import com.google.android.material.textfield.TextInputEditText
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.FontManager
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import javax.inject.Inject

/**
 *
 * Base edittext.
 * Applies the branded font and a translated hint.
 */
abstract class BaseAppCompatEditText : TextInputEditText {

    /**
     * Filled by rootComponent.inject. If rootComponent is null, injection is skipped and reading
     * this property in the constructor throws.
     */
    @Inject
    lateinit var dynamicUiParamsManager : DynamicUiParamsManager

    @Inject
    lateinit var fontManager: FontManager

    /**
     * Raw android:textStyle value, 0 when absent. It is kept so that setInputType can request the
     * font with the same style later.
     */
    private var textStyle: Int = 0
    /**
     * Translated hint, set once inflation finishes
     */
    private var hintText: String = ""

    /**
     * Fonts Callback
     */
    var callback: FontsContractCompat.FontRequestCallback = object : FontsContractCompat.FontRequestCallback() {
        // The font may be delivered after construction, so the typeface is applied here rather
        // than in readTextAttributes.
        override fun onTypefaceRetrieved(typeface: Typeface) {
            setTypeface(typeface)
        }
    }

    /**
     * Read once per instance in the constructor. Later changes to the managed params reach this
     * view only for the font family passed in readTextAttributes.
     */
    private val uiParams : UiParams

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        ApplicationParkeon.rootComponent?.inject(this)
        uiParams = dynamicUiParamsManager.retrieveUiParams()
        readTextAttributes(attrs)
        setupFocusListener()
        maxLines = 1
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        ApplicationParkeon.rootComponent?.inject(this)
        uiParams = dynamicUiParamsManager.retrieveUiParams()
        readTextAttributes(attrs)
        setupFocusListener()
        maxLines = 1
    }
    /**
     * Read text custom attributes.
     *
     * @param attrs see [View.View]
     * @param defStyle see [View.View]
     */
    private fun readTextAttributes(attrs: AttributeSet?, defStyle: Int = 0) {
        textStyle = attrs?.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", 0) ?: 0

        if (!isInEditMode) {
            // The comparison ignores case, so "SystemDefault" also keeps the platform font and no
            // request is made.
            if(!uiParams.fontFamily.equals("systemDefault", ignoreCase = true)) {
                var a: TypedArray? = null
                // a stays null unless defStyle is nonzero. When it is created, it is recycled
                // right after getFont returns.
                if (defStyle != 0) {
                    a = context.obtainStyledAttributes(defStyle, intArrayOf(android.R.attr.textStyle))
                }
                fontManager.getFont(dynamicUiParamsManager.retrieveUiParams().fontFamily, attrs, a, callback = callback)
                a?.recycle()

            }

            // At this point hint holds what the superclass read from XML. It is translated through
            // an android:hint or app:hint resource reference, with the raw hint as the fallback.
            if (hint != null) {
                hintText = DynamicViewUtils.getTranslatedText(attrs, "hint", hint.toString()).toString()
            }
        }
    }

    /**
     * Show the soft keyboard on focus, hide it when focus is lost
     */
    private fun setupFocusListener() {
        // This replaces any listener set earlier. Code that later assigns onFocusChangeListener
        // also removes the keyboard handling.
        onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            val inputMethodManager: InputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (hasFocus) {
                inputMethodManager.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
            } else {
                inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (!isInEditMode) {
            // Applies the translation saved during construction. hintText is "" when the XML had
            // no hint, so the hint becomes empty.
            setHint(hintText)
        }
    }

    override fun setInputType(type: Int) {
        super.setInputType(type)
        if (!isInEditMode) {
            if (!uiParams.fontFamily.equals("systemDefault", ignoreCase = true)) {
                // Uses the stored textStyle instead of the AttributeSet, which is not available
                // here.
                fontManager.getFont(uiParams.fontFamily, textStyle, null, callback)
            }
        }
    }
    companion object {

        /**
         * Get themed edittext background
         *
         * @return the background
         */
        fun getThemedEditTextBackground(context: Context): StateListDrawable {
            val result = StateListDrawable()
            result.addState(intArrayOf(android.R.attr.state_enabled, android.R.attr.state_focused, -android.R.attr.state_enabled, -android.R.attr.state_focused),
                    AppCompatResources.getDrawable(context, R.drawable.edit_text_background_invisible))
            return result
        }
    }
}
