/*
 * Inflates a banner layout into this vertical LinearLayout, colors its two icons and title from
 * the shared UiParams, and sets the title from XML attributes. The title can later be replaced
 * through setText.
 */
package group.flowbird.mpp.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

class BannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    private val uiParams: UiParams by lazy {
        UiParamsPresenter().getUiParams()
    }

    /**
     * Each lazy lookup keeps its first result. The first read must come after the inflate call in
     * init, or null would be cached and every later update would do nothing.
     */
    private val titleView: TextView? by lazy { findViewById(R.id.gasTitle) }
    private val leftIcon: ImageView? by lazy { findViewById(R.id.gasLeftIcon) }
    private val rightIcon: ImageView? by lazy { findViewById(R.id.gasRightIcon) }

    // Runs after the lazy delegates above have been created
    init {
        LayoutInflater.from(context).inflate(R.layout.parking_map_banner_view, this, true)
        orientation = VERTICAL
        applyAttributes(context, attrs)
        applyColors()
    }

    private fun applyColors() {
        leftIcon?.applyTintColorOnImageView(uiParams.warningColor)
        titleView?.applyTextColor(uiParams.textBlackColor)
        rightIcon?.applyTintColorOnImageView(uiParams.inputHintTextColor)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // Index 0 is the first attribute in the BannerView styleable. The finally block recycles
        // the typed array even when reading fails.
        val styles = context.obtainStyledAttributes(attrs, R.styleable.BannerView, 0, 0)
        try {
            styles.getString(0)?.let {
                titleView?.text = it
            }
        } finally {
            styles.recycle()
        }
    }

    fun setText(text: CharSequence?) {
        // A null text keeps the current title rather than clearing it.
        text?.let {
            titleView?.text = text
        }
    }

}
