/*
 * Gives a switch its font and label from dynamic UI parameters. Each constructor that takes
 * attributes calls applyAttributes once SwitchCompat is built. applyAttributes injects the
 * managers and asks FontManager for the configured family unless it equals systemDefault, ignoring
 * case. It also keeps a translated copy of the XML text attribute, and onFinishInflate sets that
 * copy as the label outside edit mode. The typeface is applied whenever callback receives it.
 */
package group.flowbird.mpp.translation.model

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.SwitchCompat
import androidx.core.provider.FontsContractCompat

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.whitebranding.FontManager
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager

import javax.inject.Inject

open class MSwitch : SwitchCompat {

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (!isInEditMode) {
            setText(translatedText)
        }
    }

    /**
     * This delegates with null attrs, so translatedText stays empty and inflation sets an empty
     * label.
     */
    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        applyAttributes(context, attrs, defStyleAttr)
    }

    @Inject
    lateinit var dynamicUiParamsManager: DynamicUiParamsManager
    @Inject
    lateinit var fontManager: FontManager

    /**
     * This empty default is set before any constructor body runs, so it cannot overwrite the
     * translation stored later.
     */
    private var translatedText: CharSequence = ""

    private fun applyAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        // The injected managers must exist before retrieveUiParams and getFont are called below.
        ApplicationParkeon.rootComponent?.inject(this)

        if (!isInEditMode) {
            val uiParams = dynamicUiParamsManager.retrieveUiParams()

            if (!uiParams.fontFamily.equals("systemDefault", true)) {
                var textAppearance: TypedArray? = null
                if (defStyle != 0) {
                    textAppearance = context.obtainStyledAttributes(defStyle, intArrayOf(android.R.attr.textStyle))
                }
                fontManager.getFont(uiParams.fontFamily, attrs, null, null, callback)
                textAppearance?.recycle()
            }
            // Without an attribute set there is no text attribute to translate, so the empty
            // default stays.
            if (attrs != null) {
                translatedText = DynamicViewUtils.getTranslatedText(attrs, "text", text as String)
            }
        }
    }

    /**
     * Secondary constructor bodies run after property initialisers, so this callback already
     * exists when applyAttributes passes it.
     */
    internal var callback: FontsContractCompat.FontRequestCallback = object : FontsContractCompat.FontRequestCallback() {

        override fun onTypefaceRetrieved(typeface: Typeface?) {
            super.onTypefaceRetrieved(typeface)
            setTypeface(typeface)
        }
    }
}
