/*
 * Shows one information row: a left icon, a text, a right icon and an optional bottom divider. The
 * text, divider flag and left icon come from the InformationItemView XML attributes when not in
 * edit mode. Clicks are routed to the inner container, and applyColor recolours every part from
 * UiParams.
 */
package group.flowbird.mpp.views

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

class InformationItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    val icRight: ImageView
    private val icLeft: ImageView
    private val tvContent: TextView
    private val divider: View
    private val container: View

    init {
        LayoutInflater.from(context).inflate(R.layout.information_item_view, this, true)
        tvContent = findViewById(R.id.tvContent)
        divider = findViewById(R.id.divider)
        icRight = findViewById(R.id.icRight)
        icLeft = findViewById(R.id.icLeft)
        container = findViewById(R.id.itemContainer)
        if (!isInEditMode) {
            initAttributes(context, attrs)
        }
    }

    /**
     * The attributes are read by raw index into the InformationItemView styleable. The comments
     * below state which index means what, so adding attributes to the styleable must keep these
     * positions in step.
     */
    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.InformationItemView, 0, 0)
        try {
            // index 2: text
            ta.getString(2)?.let {
                tvContent.text = it
            }
            // index 0: show divider
            val showDivider =
                ta.getBoolean(0, true)
            divider.visibility = if (showDivider) View.VISIBLE else View.GONE
            // index 1: left icon
            val leftIconId = ta.getResourceId(1, 0)
            setLeftImageResource(leftIconId)
        } finally {
            // The TypedArray is recycled in finally, so it is released even if applying a value
            // throws.
            ta.recycle()
        }
    }

    /**
     * Listeners go to the inner container rather than this FrameLayout, so the click area is the
     * container's bounds.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        container.setOnClickListener(l)
    }

    fun applyColor(uiParams: UiParams) {
        applyColorForLeftImage(uiParams.primaryIcon100)
        applyTextColor(tvContent, uiParams.textBlackColor)
        applyTintColorOnImageView(icRight, uiParams.black50)
        setBackgroundColorForView(divider, uiParams.black20)
    }

    fun applyColorForLeftImage(color: Int) {
        applyTintColorOnImageView(icLeft, color)
    }

    /**
     * Takes a View visibility constant such as View.GONE, which hides the divider and removes its
     * space.
     */
    fun setDividerVisibility(visibility: Int){
        divider.visibility = visibility
    }

    /**
     * Reading returns the current TextView text; assigning null is ignored and keeps the old text.
     */
    var text: CharSequence?
        get() = tvContent.text
        set(text) {
            if (text != null) {
                tvContent.text = text
            }
        }

    /**
     * A resource that cannot be found is swallowed, leaving the current left icon in place.
     */
    fun setLeftImageResource(@DrawableRes leftImageResId: Int) {
        try {
            icLeft.setImageDrawable(AppCompatResources.getDrawable(context, leftImageResId))
        } catch (r : Resources.NotFoundException) {
            // no resource
        }
    }
}
