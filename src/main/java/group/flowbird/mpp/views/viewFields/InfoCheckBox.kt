/*
 * Wraps a translated check box and an info icon, both inflated from one layout. The constructors
 * that receive attributes read the text attribute first, so that initViews can apply it to the
 * check box after inflation. The single-argument constructor reads no attributes and leaves the
 * layout's own text. The icon takes the secondary icon color from the check box's UI parameters
 * when they exist.
 */
package group.flowbird.mpp.views.viewFields

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatImageView
import group.flowbird.mpp.R
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.translation.model.MCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

/**
 * Check box with an info icon next to it. The check box text can be given with the text
 * attribute and is translated.
 */
class InfoCheckBox : FrameLayout {

    lateinit var checkBox: MCheckBox
        private set
    private var checkBoxText: CharSequence? = null
    lateinit var infoIcon: AppCompatImageView
        private set

    private fun readStyledAttributes(context: Context, attrs: AttributeSet) {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.InfoCheckBox, 0, 0)
        // Absent or empty text leaves checkBoxText null, so the layout text stays. Otherwise the
        // raw value goes to translation together with the attribute set and the "text" attribute
        // name.
        typedArray.getText(0)?.toString()?.let { if (it.isNotEmpty()) checkBoxText = DynamicViewUtils.getTranslatedText(attrs, "text", it) }
        typedArray.recycle()
    }

    private fun initViews(context: Context) {
        View.inflate(context, R.layout.info_checkbox_layout, this)
        // Must run after inflate, since both lookups search the views that inflate just added.
        checkBox = findViewById(R.id.checkBox)
        infoIcon = findViewById(R.id.infoIcon)

        val uiParams = checkBox.uiParams
        // When the parameters are null, the icon keeps its default tint.
        uiParams?.let {
            infoIcon.applyTintColorOnImageView(uiParams.secondaryIcon100)
        }
        checkBoxText?.let { checkBox.text = it }
    }

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readStyledAttributes(context, attrs)
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readStyledAttributes(context, attrs)
        initViews(context)
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        readStyledAttributes(context, attrs)
        initViews(context)
    }
}
