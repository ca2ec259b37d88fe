/*
 * A Material button for toggle use that loads the branded font and resolves its translated text
 * the same way as the plain branded button, then colours its icon, text and background by
 * selection state. After XML inflation, onFinishInflate applies default colours from the dynamic
 * UI parameters. The three public apply methods can be called again later with explicit colours,
 * and each call replaces the whole colour list it sets.
 */
package group.flowbird.mpp.views

import android.content.Context
import android.content.res.ColorStateList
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

class MMaterialButtonToggle : MaterialButton {

    @Inject
    lateinit var dynamicUiParamsManager: DynamicUiParamsManager

    @Inject
    lateinit var fontManager: FontManager

    private val uiParams: UiParams
    private var translatedText: CharSequence = ""

    constructor(context: Context) : super(context) {
        // Must run before the next line, which reads the lateinit dynamicUiParamsManager.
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
     * Initialized before the constructor bodies run, so applyFont can pass it; the typeface
     * arrives asynchronously and is then set on this button.
     */
    internal var callback: FontsContractCompat.FontRequestCallback =
        object : FontsContractCompat.FontRequestCallback() {
            override fun onTypefaceRetrieved(typeface: Typeface?) {
                this@MMaterialButtonToggle.setTypeface(typeface)
            }
        }

    // Loads the branded font unless the system default is configured, then resolves the translated text
    private fun applyFont(
        attrs: AttributeSet?,
        defStyle: Int,
    ) {
        if (!isInEditMode) {
            if (dynamicUiParamsManager.retrieveUiParams().fontFamily != "systemDefault") {
                val typedArray: TypedArray? =
                    if (defStyle != 0) {
                        context.obtainStyledAttributes(defStyle, intArrayOf(android.R.attr.textStyle))
                    } else {
                        null
                    }
                fontManager.getFont(
                    fontId = dynamicUiParamsManager.retrieveUiParams().fontFamily,
                    attrs = attrs,
                    styledAttrs = typedArray,
                    callback = callback,
                )
                // Released right after getFont returns, so the styled attributes are only valid
                // during that call.
                typedArray?.recycle()
            }

            this.translatedText = getText() as String

            this.translatedText =
                DynamicViewUtils.getTranslatedText(
                    attrs = attrs,
                    targetValueName = "text",
                    defaultText = this.translatedText as String,
                )
        }
    }

    /**
     * Passing only selectedColor keeps black30 for the unselected and disabled states.
     */
    fun applyIconTint(
        selectedColor: Int? = null,
        unselectedColor: Int? = null,
    ) {
        // The first row whose states match wins, so a selected but disabled button still takes the
        // first row's colour. Any unselected state falls through to the second or third row, which
        // share the unselected colour.
        this.iconTint =
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_selected),
                    intArrayOf(-android.R.attr.state_enabled),
                    intArrayOf(-android.R.attr.state_selected),
                ),
                intArrayOf(
                    selectedColor ?: uiParams.primary100,
                    unselectedColor ?: uiParams.black30,
                    unselectedColor ?: uiParams.black30,
                ),
            )
    }

    /**
     * A null argument falls back to a UI parameter colour: primary100 when selected, black30
     * otherwise.
     */
    fun applyTextColor(
        selectedColor: Int? = null,
        unselectedColor: Int? = null,
    ) {
        this.setTextColor(
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_selected),
                    intArrayOf(-android.R.attr.state_enabled),
                    intArrayOf(-android.R.attr.state_selected),
                ),
                intArrayOf(
                    selectedColor ?: uiParams.primary100,
                    unselectedColor ?: uiParams.black30,
                    unselectedColor ?: uiParams.black30,
                ),
            ),
        )
    }

    /**
     * Uses the same state order as the icon and text lists, but the selected fallback is primary20
     * rather than primary100.
     */
    fun applyTintBackgroud(
        selectedColor: Int? = null,
        unselectedColor: Int? = null,
    ) {
        backgroundTintList =
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_selected),
                    intArrayOf(-android.R.attr.state_enabled),
                    intArrayOf(-android.R.attr.state_selected),
                ),
                intArrayOf(
                    selectedColor ?: uiParams.primary20,
                    unselectedColor ?: uiParams.black30,
                    unselectedColor ?: uiParams.black30,
                ),
            )
    }

    /**
     * Android calls this after inflating from XML, so a toggle built in code gets no default
     * colours until one of the apply methods is called.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        this.applyTintBackgroud()
        this.applyTextColor()
        this.applyIconTint()
    }
}
