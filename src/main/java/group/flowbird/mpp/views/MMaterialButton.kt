/*
 * A Material button that fetches its dependencies from the application's root component, asks the
 * font manager to load the branded font named in the dynamic UI parameters, and applies the
 * typeface when the asynchronous font callback fires. Each of the three constructors follows the
 * same order: inject, read the UI parameters, then apply the font. The order matters because the
 * injected managers must exist before they are used.
 */
package group.flowbird.mpp.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.core.provider.FontsContractCompat
import com.google.android.material.button.MaterialButton
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.whitebranding.FontManager
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import javax.inject.Inject

class MMaterialButton : MaterialButton {

    @Inject
    lateinit var dynamicUiParamsManager: DynamicUiParamsManager

    @Inject
    lateinit var fontManager: FontManager

    private val uiParams: UiParams
    private var translatedText: CharSequence = ""

    constructor(context: Context) : super(context) {
        // Fills the lateinit managers, so it has to come first because the next line reads
        // dynamicUiParamsManager.
        ApplicationParkeon.rootComponent?.inject(this)
        uiParams = dynamicUiParamsManager.retrieveUiParams()
        this.applyFont(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        ApplicationParkeon.rootComponent?.inject(this)
        uiParams = dynamicUiParamsManager.retrieveUiParams()
        this.applyFont(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        ApplicationParkeon.rootComponent?.inject(this)
        uiParams = dynamicUiParamsManager.retrieveUiParams()
        this.applyFont(attrs, defStyle)
    }

    /**
     * Kotlin runs this initializer after the super constructor but before any constructor body, so
     * callback is already set when applyFont hands it over.
     */
    internal var callback: FontsContractCompat.FontRequestCallback = object : FontsContractCompat.FontRequestCallback() {
        override fun onTypefaceRetrieved(typeface: Typeface?) {
            setTypeface(typeface)
        }
    }

    // Loads the branded font unless the system default is configured, then resolves the translated text
    private fun applyFont(attrs: AttributeSet?, defStyle: Int) {
        if (!isInEditMode) {
            if (dynamicUiParamsManager.retrieveUiParams().fontFamily !=  "systemDefault") {
                val typedArray: TypedArray? = if (defStyle != 0) {
                    // Only a non-zero style resource can be queried for textStyle; with 0 the font
                    // manager gets no styled attributes.
                    context.obtainStyledAttributes(defStyle, intArrayOf(android.R.attr.textStyle))
                } else {
                    null
                }
                fontManager.getFont(
                    fontId = dynamicUiParamsManager.retrieveUiParams().fontFamily,
                    attrs = attrs,
                    styledAttrs = typedArray,
                    callback = callback)
                // Recycled as soon as getFont returns, so the font manager may read it only during
                // that call.
                typedArray?.recycle()
            }

            this.translatedText = getText() as String

            this.translatedText = DynamicViewUtils.getTranslatedText(
                attrs = attrs,
                targetValueName = "text",
                defaultText = this.translatedText as String
            )

        }
    }
}
