/*
 * One step in the setup bar: an icon inside a circle, a label, and a divider on each side. XML
 * attributes set the label, the icon and whether each divider shows. Once setUiParams supplies
 * colours, setSelection switches the icon background, the tint, the divider colour and the text
 * colour among the Normal, Selected and Completed looks. Until setUiParams has run, setSelection
 * records the status but changes nothing on screen, because every styling branch runs inside
 * uiParams?.run.
 */
package group.flowbird.mpp.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

class AccountSetupStepBarItem(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private var uiParams: UiParams? = null

    enum class ItemStatus {Normal, Selected, Completed }

    private val textView: TextView
    private val iconView: ImageView
    private val firstDivider : View
    private val secondDivider : View

    /**
     * Saved so that the Normal and Selected states can put the step's own icon back after the
     * Completed state has replaced it with the done tick.
     */
    private var iconResId: Int = 0

    /**
     * Set by the parent for the final step, so that the Completed state keeps this icon instead of
     * switching to the done tick.
     */
    var isLastStep: Boolean = false
    /**
     * Read by AccountSetupStepBar to avoid overwriting Completed items.
     */
    var currentItemStatus: ItemStatus = ItemStatus.Normal

    private var normalBackground: Drawable? = null

    private var selectedBackground: Drawable? = null

    private var completedBackground: Drawable? = null

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.item_account_setup_step_bar, this, true)
        textView = findViewById(R.id.itemText)
        iconView = findViewById(R.id.itemIcon)
        firstDivider = findViewById(R.id.itemDivider1)
        secondDivider = findViewById(R.id.itemDivider2)
        readStyleAttributes(context, attrs)
    }

    // Circular step icon background with the given stroke and fill colors
    private fun createStepDrawable(strokeColor:Int,fillColor:Int): GradientDrawable {

        return GradientDrawable().apply {
            // A fill colour of 0 is fully transparent in ARGB, so callers that pass 0 get an
            // outlined ring. The stroke is 3 pixels wide, not dp.
            shape = GradientDrawable.OVAL

            val r = floatArrayOf(0f, 0f, 0f, 0f,0f, 0f, 0f, 0f)

            cornerRadii = r
            setStroke(3, strokeColor)
            setColor(fillColor)
        }
    }

    private fun readStyleAttributes(context: Context, attrs: AttributeSet) {
        val a: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.AccountSetupStepBarItem, 0, 0)
        try {
            // The raw indices are positions in the R.styleable.AccountSetupStepBarItem array. As
            // used here, 0 is the icon, 1 is the text, and 2 and 3 are the visibility of the two
            // dividers.
            val textRes: Int = a.getResourceId(1, 0)
            if (textRes != 0) {
                textView.setText(textRes)
            }

            iconResId = a.getResourceId(0, 0)
            if (iconResId != 0) {
                iconView.setImageResource(iconResId)
            }

            val firstDividerVisible : Boolean = a.getBoolean(2, true)
            // INVISIBLE rather than GONE keeps the divider's space, so neighbouring items stay
            // aligned.
            firstDivider.visibility = if (firstDividerVisible) VISIBLE else INVISIBLE

            val secondDividerVisible : Boolean = a.getBoolean(3, true)
            secondDivider.visibility = if (secondDividerVisible) VISIBLE else INVISIBLE
        } finally {
            // The TypedArray must be recycled even if a lookup throws, hence the finally block.
            a.recycle()
        }
    }

    private fun applyStatusIcon(status: ItemStatus) {
        // This does nothing when uiParams is null. The background fields used here are created in
        // setUiParams, so without it they would be null.
        uiParams?.run {
            when (status) {
                ItemStatus.Normal -> {
                    iconView.background = normalBackground
                    iconView.setImageResource(iconResId)
                    applyTintColorOnImageView(iconView,secondary50)
                }

                ItemStatus.Selected -> {
                    iconView.setImageResource(iconResId)
                    iconView.background = selectedBackground
                    // The Selected circle is filled with the theme colour, so the icon is tinted
                    // with the lighter secondaryColor20 to stay visible on that fill.
                    applyTintColorOnImageView(iconView, secondaryColor20)
                }


                ItemStatus.Completed -> {
                    // The last step keeps whatever icon it already shows and only gets the
                    // completed ring and tint.
                    if (isLastStep){
                        iconView.background = completedBackground
                        applyTintColorOnImageView(iconView, secondaryThemeColor)
                    }else {
                        iconView.background = completedBackground
                        iconView.setImageResource(R.drawable.ic_account_setup_done)
                        applyTintColorOnImageView(iconView, secondaryThemeColor)
                    }
                }
            }
        }
    }

    private fun setDividerColor(color: Int) {
        firstDivider.setBackgroundColorForView(color)
        secondDivider.setBackgroundColorForView(color)
    }

    fun setDividerSecondVisible(isLineVisible : Boolean) {
        secondDivider.visibility = if (isLineVisible) VISIBLE else INVISIBLE
    }

    fun deSelectSecondLineColor() {
        // Used by the bar to mute the connector after the current step while the first divider
        // keeps its state colour.
        uiParams?.run { secondDivider.setBackgroundColorForView(secondary50) }
    }

    fun setItemColor(color: Int?) {
        // A null colour leaves the item unchanged. A colour recolours the dividers, text, icon
        // tint and Normal ring, but the Selected and Completed drawables still use the UiParams
        // colours.
        color?.let {
            setDividerColor(color)
            textView.applyTextColor(color)
            normalBackground = createStepDrawable(color,0)
            applyTintColorOnImageView(iconView, color)
        }
    }

    fun setUiParams(uiParams: UiParams){
        this.uiParams = uiParams
        // All three circles are rebuilt here, so this must run before setSelection for the icons
        // to get backgrounds. Normal is a muted ring, Selected is a filled theme circle, and
        // Completed is a theme-coloured ring.
        normalBackground = createStepDrawable(uiParams.secondary50,0)
        selectedBackground = createStepDrawable(uiParams.secondaryThemeColor,uiParams.secondaryThemeColor)
        completedBackground= createStepDrawable(uiParams.secondaryThemeColor,0)
    }

    fun setLineSelected() {
        uiParams?.run { setDividerColor(secondaryThemeColor) }
    }

    fun setSelection(status: ItemStatus){
        // The status is stored before the uiParams check, so currentItemStatus stays accurate even
        // when no styling happens.
        currentItemStatus = status
        applyStatusIcon(status)
        uiParams?.run{
            when(status){
                ItemStatus.Normal -> {
                    setDividerColor(secondary50)
                    textView.applyTextColor(black50)
                }
                ItemStatus.Selected -> {
                    setDividerColor(secondaryThemeColor)
                    textView.applyTextColor(textAccentColor)
                }
                // Completed uses the same divider and text colours as Selected; the two states
                // differ only in the icon set by applyStatusIcon.
                ItemStatus.Completed -> {
                    setDividerColor(secondaryThemeColor)
                    textView.applyTextColor(textAccentColor)
                }
            }

        }
    }
}
