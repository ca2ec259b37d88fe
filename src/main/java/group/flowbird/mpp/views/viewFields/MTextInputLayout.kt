/*
 * Extends the material text input layout so that it takes its colours, font and hint text from the
 * app's dynamic UI settings. Construction runs in a fixed order: it injects the two managers,
 * reads the UI params once, tints the layout, and requests the configured font unless the family
 * is "systemDefault". The translated hint is worked out during construction but only applied in
 * onFinishInflate, after inflation is done. Setting an error also switches the error area on or
 * off to match.
 */
package group.flowbird.mpp.views.viewFields

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.core.provider.FontsContractCompat
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.whitebranding.FontManager
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnTextInputLayout
import javax.inject.Inject

/**
 * This class inherits material design TextInputLayout and adds the following capabilities
 *
 * Apply the color palette that comes from the dynamic params to its components
 * Allow the hint to be translatable
 */
open class MTextInputLayout
/**
 * When attrs is given with no style attribute (0), the material textInputStyle theme attribute is
 * used; otherwise its style attribute is used. A null attrs gives null == 0, which is false, so
 * the else branch yields null ?: 0 and defStyle is 0.
 */
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int =
        if (attrs?.styleAttribute == 0) R.attr.textInputStyle
        else attrs?.styleAttribute ?: 0
) : TextInputLayout(context, attrs, defStyle) {
    @Inject lateinit var dynamicUiParamsManager: DynamicUiParamsManager
    @Inject lateinit var fontManager: FontManager

    private var hintText: CharSequence = ""

    // This callback is handed to getFont during init and sets the retrieved typeface on the layout
    // when the font request completes.
    internal var callback: FontsContractCompat.FontRequestCallback =
        object : FontsContractCompat.FontRequestCallback() {
            override fun onTypefaceRetrieved(typeface: Typeface?) {
                setTypeface(typeface)
            }
        }

    // Read once at construction; subclasses rely on it for colours, for example
    // PasswordTextInputLayout uses black50.
    protected val uiParams: UiParams

    init {
        // Injection must happen before the next line reads the lateinit managers; if rootComponent
        // is null, nothing is injected and that read fails.
        ApplicationParkeon.rootComponent?.inject(this)
        uiParams = dynamicUiParamsManager.retrieveUiParams()
        applyColorOnTextInputLayout(this, uiParams)

        if (!isInEditMode) {
            if (dynamicUiParamsManager.retrieveUiParams().fontFamily != "systemDefault") {
                // The textStyle attribute is read only from a non-zero defStyle, so a layout built
                // with defStyle 0 passes a null array to getFont.
                val typedArray =
                    if (defStyle != 0) {
                        context.obtainStyledAttributes(
                            defStyle,
                            intArrayOf(android.R.attr.textStyle)
                        )
                    } else {
                        null
                    }

                fontManager.getFont(
                    dynamicUiParamsManager.retrieveUiParams().fontFamily,
                    attrs,
                    typedArray,
                    callback = callback,
                )

                // The array is recycled only after getFont has used it.
                typedArray?.recycle()
            }
            // Falls back to the current hint when the attrs have no translated value.
            hintText =
                DynamicViewUtils.getTranslatedText(attrs, "hint", hint?.toString() ?: "")
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        if (!isInEditMode) {
            // The stored translated hint is reapplied here, after inflation, to replace the hint
            // read from the XML attributes.
            hint = hintText
        }
    }

    // For null, the text is cleared before the error area is disabled. For non-null, the area is
    // enabled before the text is set, so the message has a place to show.
    override fun setError(errorText: CharSequence?) {
        if (errorText == null) {
            super.setError(errorText)
            isErrorEnabled = false
        } else {
            isErrorEnabled = true
            super.setError(errorText)
        }
    }
}
