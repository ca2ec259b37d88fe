/*
 * A vertical, clickable field that shows a label above a value and opens a picker when tapped.
 * Each constructor first reads the label from XML attributes in handleAttr. It then calls init,
 * which inflates the layout, binds both text views, shows the label with the translated "not set"
 * text, and sends clicks to showPickDialog. Subclasses supply the display text through
 * getValueText and the picker through showPickDialog. Assigning selectedValue, usually from that
 * picker, rewrites only the value view.
 */
package group.flowbird.mpp.ticketSearch

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import group.flowbird.mpp.R
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/**
 * Field showing a picked value. `R.layout.pick_value_field` is the layout file,
 * its views are held in `valueNameTextView` and `valueTextView`.
 * Decide what should be the type representing a picked value `TValue`, and override `showPickDialog` for your own implementation.
 */
internal abstract class PickValueInputField<TValue> : LinearLayout {
    protected lateinit var valueNameTextView: TextView
    protected lateinit var valueTextView: TextView

    /**
     * Translated placeholder shown both before any value is picked and whenever selectedValue is
     * set back to null.
     */
    protected val emptyValueTextResId: Int = R.string.parkings_history_search_filters_not_set_label

    private val uiParamsPresenter: UiParamsPresenter by lazy {
        UiParamsPresenter()
    }

    /**
     * Lazy, so a UiParamsPresenter is created and queried only when a subclass first reads
     * uiParams.
     */
    protected val uiParams: UiParams by lazy {
        uiParamsPresenter.getUiParams()
    }

    /**
     * With null attrs, handleAttr skips translation and valueName stays null, so the label view is
     * left empty.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // handleAttr must run before init, because refreshTexts inside init copies valueName into
        // the label view.
        handleAttr(context, attrs, defStyleAttr)
        init(context)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        handleAttr(context, attrs, defStyleAttr, defStyleRes)
        init(context)
    }

    /**
     * The setter writes to the lateinit valueTextView, so it only works after init has run in the
     * constructor. A non-null value shows getValueText(value); null restores the translated
     * placeholder.
     */
    open var selectedValue: TValue? = null
        set(value) {
            field = value
            if (value != null) {
                valueTextView.text = getValueText(value)
            } else {
                valueTextView.text = DynamicViewUtils.getTranslatedText(context, emptyValueTextResId)
            }
        }

    abstract fun getValueText(value: TValue): String?
    abstract fun showPickDialog()

    internal var valueName: CharSequence? = null

    protected open fun handleAttr(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0, defStyleRes: Int = 0) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.PickValueInputField, defStyleAttr, defStyleRes
        )

        // Index 0 is the first attribute of the PickValueInputField styleable. The label is
        // translated only when both that text and attrs are present, with the raw attribute text
        // as the fallback.
        val text = typedArray.getText(0)
        if (text != null && attrs != null) {
            valueName = DynamicViewUtils.getTranslatedText(attrs, "valueName", text.toString())
        }
    }

    protected open fun init(context: Context) {
        orientation = VERTICAL
        // The layout is attached to this view, so the findViewById lookups below search inside it.
        inflate(context, R.layout.pick_value_field, this)

        valueTextView = findViewById(R.id.valueTextView)
        valueNameTextView = findViewById(R.id.valueNameTextView)

        isClickable = true
        isFocusable = true

        refreshTexts()
        // Every tap on the field hands control to the subclass through showPickDialog.
        setOnClickListener {
            showPickDialog()
        }
    }

    private fun refreshTexts() {
        valueNameTextView.text = valueName
        valueTextView.text = DynamicViewUtils.getTranslatedText(context, emptyValueTextResId)
    }
}
