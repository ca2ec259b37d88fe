/*
 * A tappable card that toggles between checked and unchecked and shows an icon, a caption on the
 * icon and a label. Each tap flips isChecked, whose setter redraws the stroke, fill, elevation and
 * text colors, and then the listener gets the new value. The colors are read once from the
 * injected UI params at construction. The color setters, iconDrawable, iconText and label only
 * take effect at the next isChecked assignment, so set them before assigning it.
 */
package group.flowbird.mpp.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable

import javax.inject.Inject

class FiltersParkingTypeSwitch @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * The setter redraws on every assignment, even when the value is unchanged. The initial false
     * never runs it, so the view stays unstyled until isChecked is first assigned.
     */
    var isChecked: Boolean = false
        set(value) {
            field = value
            updateAppearance()
        }

    var onCheckChangeListener: ((isChecked: Boolean) -> Unit)? = null

    var iconDrawable: Drawable? = null
    var iconText: String? = null
    var label: String? = null

    @Inject
    lateinit var dynamicUiParamsManager: DynamicUiParamsManager

    /**
     * Each read calls retrieveUiParams again; it needs dynamicUiParamsManager to be injected
     * already.
     */
    private val uiParams: UiParams get() = dynamicUiParamsManager.retrieveUiParams()

    private var backgroundColorChecked = 0
    private var unCheckedStrokeColor = 0
    private var unCheckedContentColor = 0
    private var checkedContentColor = 0
    private var unCheckedLabelColor = 0
    private var checkedLabelColor = 0

    private val iconView: ImageView
    private val iconTextView: TextView
    private val labelView: TextView

    init {
        // Injection must run before any uiParams read below. If rootComponent is null, the
        // lateinit manager stays unset and the next line throws.
        ApplicationParkeon.rootComponent?.inject(this)

        backgroundColorChecked = uiParams.primary100
        unCheckedStrokeColor = uiParams.black20
        unCheckedContentColor = uiParams.black40
        checkedContentColor = uiParams.primaryButton100
        unCheckedLabelColor = uiParams.white100
        checkedLabelColor = uiParams.primary100

        LayoutInflater.from(context).inflate(R.layout.switch_fisters_parking_type, this, true)

        iconView = findViewById(R.id.onstreet_icon)
        iconTextView = findViewById(R.id.pin_label)
        labelView = findViewById(R.id.onstreet_label)

        labelView.setTextColor(uiParams.black100)

        // The listener runs after the setter has redrawn the view and gets the new state.
        setOnClickListener {
            isChecked = !isChecked
            onCheckChangeListener?.invoke(isChecked)
        }
    }

    private fun updateAppearance() {
        val strokeColor = if (isChecked) backgroundColorChecked else unCheckedStrokeColor
        val contentColor = if (isChecked) checkedContentColor else unCheckedContentColor
        val fillColor = if (isChecked) backgroundColorChecked else Color.TRANSPARENT
        val labelColor = if (isChecked) checkedLabelColor else unCheckedLabelColor
        // mutate() gives this view its own drawable state, so setStroke and setColor do not change
        // other users of the same resource.
        val background: GradientDrawable =
                AppCompatResources.getDrawable(context, R.drawable.rounded_white_rectangle_with_stroke)
                        ?.mutate() as GradientDrawable
        background.setStroke(
                resources.getDimensionPixelSize(R.dimen.default_stroke_width),
                strokeColor
        )

        // The label takes the content color; the icon caption takes checkedLabelColor or white100.
        labelView.setTextColor(contentColor)
        iconTextView.setTextColor(labelColor)

        background.setColor(fillColor)
        this.background = background
        elevation = if (isChecked) resources.getDimension(R.dimen.elevation_default_larger) else 0f
        // The tint is white100 when checked, else the unchecked stroke color; the color filter set
        // below is then applied over it.
        iconView.setImageDrawable(
                iconDrawable?.mutate()?.applyTintColorOnDrawable(
                        when {
                            isChecked -> uiParams.white100
                            else -> unCheckedStrokeColor
                        }
                )
        )
        iconView.setColorFilter(contentColor)
        iconTextView.text = iconText
        labelView.text = label
    }

    /**
     * Reassigning layoutParams makes the new margin take effect on the next layout.
     */
    fun setLabelTopMargin(topMargin: Int) {
        (labelView.layoutParams as MarginLayoutParams).apply {
            this.topMargin = topMargin
            labelView.layoutParams = this
        }
    }

    fun setLabelVisibility(isVisible: Boolean) {
        labelView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Only stored; the view shows it after isChecked is next assigned.
     */
    fun setBackgroundColorChecked(color: Int) {
        backgroundColorChecked = color
    }

    fun setUnCheckedContentColor(color: Int) {
        unCheckedContentColor = color
    }
}
