/*
 * Shows one row of an order history list: a left icon, a label and a fares text, inflated from a
 * layout and given a default history icon in init. Callers set the texts and optionally recolour
 * the row from UiParams.
 */
package group.flowbird.mpp.views

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

class HistoryProductOrderItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val leftImage: ImageView
    private val fares: TextView
    private val label: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.history_product_order_item_layout, this, true)
        leftImage = findViewById(R.id.history_element_product_order_icon)
        label = findViewById(R.id.history_element_product_order_label)
        fares = findViewById(R.id.history_element_product_order_fares)
        setLeftImageResource(R.drawable.ic_order_history_mask)
    }

    /**
     * Only the label and icon are recoloured; the fares text keeps its layout colour.
     */
    fun applyColor(uiParams: UiParams) {
        applyTextColor(label, uiParams.textBlackColor)
        applyTintColorOnImageView(leftImage, uiParams.secondaryIcon100)
    }

    fun applyColorForLeftImage(color: Int) {
        applyTintColorOnImageView(leftImage, color)
    }

    /**
     * A null value is ignored, so the previous fares text stays visible.
     */
    fun setFares(s: CharSequence?) {
        if (s != null)
            fares.text = s
    }

    /**
     * An id that cannot be resolved raises NotFoundException, which is swallowed, so the current
     * drawable is kept.
     */
    fun setLeftImageResource(@DrawableRes leftImageResId: Int) {
        try {
            leftImage.setImageDrawable(AppCompatResources.getDrawable(context, leftImageResId))
        } catch (r : Resources.NotFoundException) {
            // no resource
        }
    }

    /**
     * Like setFares, null leaves the existing label untouched.
     */
    fun setText(s: CharSequence?) {
        if (s != null)
            label.text = s
    }
}
