/*
 * Gives a radio button its font and label from dynamic UI parameters. The constructors that take
 * attributes call applyAttributes after the superclass is built. applyAttributes injects the
 * managers and requests a font unless the family equals systemDefault, ignoring case. It also
 * stores a translated copy of the text attribute, and onFinishInflate later sets that copy as the
 * label.
 */
package group.flowbird.mpp.translation.model

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.provider.FontsContractCompat

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.whitebranding.FontManager
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager

import javax.inject.Inject

open class MRadioButton : AppCompatRadioButton {

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (!isInEditMode) {
            setText(translatedText)
        }
    }

    /**
     * This passes null attrs, so no translation is read and the label set on inflate is empty.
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
     * Property initialisers run before secondary constructor bodies, so this empty default is in
     * place before applyAttributes assigns it.
     */
    private var translatedText: CharSequence = ""

    private fun applyAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        ApplicationParkeon.rootComponent?.inject(this)

        if (!isInEditMode) {
            val uiParams = dynamicUiParamsManager.retrieveUiParams()

            if (!uiParams.fontFamily.equals("systemDefault", true)) {
                fontManager.getFont(uiParams.fontFamily, attrs, null, null, callback)
            }
            if (attrs != null) {
                translatedText = DynamicViewUtils.getTranslatedText(attrs, "text", text as String)
            }
        }
    }

    /**
     * This is initialised before any constructor body runs, so applyAttributes can pass it even
     * though it is declared below.
     */
    internal var callback: FontsContractCompat.FontRequestCallback = object : FontsContractCompat.FontRequestCallback() {

        override fun onTypefaceRetrieved(typeface: Typeface?) {
            super.onTypefaceRetrieved(typeface)
            setTypeface(typeface)
        }
    }
}
