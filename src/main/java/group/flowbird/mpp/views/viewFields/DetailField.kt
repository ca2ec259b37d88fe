package group.flowbird.mpp.views.viewFields

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.content.res.AppCompatResources
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.getIconColorFromUiParams
import javax.inject.Inject

/**
 * This class describe many Display component, with the capacity to put some other layout with
 * additions tag or include tag.
 */

class DetailField : LinearLayout {

    lateinit var value_text_view: TextView
    lateinit var second_line_text_view: TextView
    lateinit var left_image_view: ImageView
    lateinit var right_image_view: ImageView
    private var leftImageResId = 0
    private var rightImageResId = 0
    var actionView: View? = null
        private set
    private var initialText: CharSequence? = null
    lateinit var additionsLayout: ViewGroup
    lateinit var divider: View
    private var dividerVisible = true

    /**
     * Reads the DetailField attributes by position: index 0 is the left icon, 1 the right icon, 2
     * divider visibility and 3 the initial text. The indexes must follow the order of
     * R.styleable.DetailField. When the single-argument constructor is used, this is skipped and
     * the defaults stay (no icons, divider visible).
     */
    private fun readStyledAttributes(context: Context, attrs: AttributeSet) {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.DetailField, 0, 0)
        leftImageResId = typedArray.getResourceId(0, 0)
        rightImageResId = typedArray.getResourceId(1, 0)
        initialText = typedArray.getText(3)
        dividerVisible = typedArray.getBoolean(2, true)
        typedArray.recycle()
    }


    @Inject
    lateinit var dynamicUiParamsManager: DynamicUiParamsManager

    private fun initViews(context: Context) {

        // Injection must happen before retrieveUiParams below, otherwise dynamicUiParamsManager is
        // still uninitialized and the lateinit access throws.
        ApplicationParkeon.rootComponent?.inject(this)

        orientation = VERTICAL
        // Inflates the layout into this view itself, so every findViewById below searches the
        // inflated children.
        View.inflate(context, R.layout.details_field, this)
        value_text_view = findViewById(R.id.value_text_view)
        second_line_text_view = findViewById(R.id.second_line_text_view)
        left_image_view = findViewById(R.id.left_image_view)
        right_image_view = findViewById(R.id.right_image_view)
        additionsLayout = findViewById(R.id.additions_layout)
        divider = findViewById(R.id.divider)

        val uiParams = dynamicUiParamsManager.retrieveUiParams()
        value_text_view.applyTextColor(uiParams.black100)
        second_line_text_view.applyTextColor(uiParams.black50)
        left_image_view.applyTintColorOnImageView(uiParams.getIconColorFromUiParams())
        right_image_view.applyTintColorOnImageView(uiParams.inputHintTextColor)
        setBackgroundColor(uiParams.subViewBGColor)
        divider.setBackgroundColor(uiParams.black20)

        // The attribute values are applied only after the views are found and tinted.
        // readStyledAttributes runs before initViews, so the fields are already set here. A
        // resource id of 0 means no attribute was given, so the icon is left untouched.
        initialText?.let { setText(it) }
        if (leftImageResId != 0) setLeftImage(leftImageResId)
        if (rightImageResId != 0) setRightImage(rightImageResId)
        setDividerVisibility(dividerVisible)
    }

    /**
     * this component is build to permit to add other view in addition to the class, by inflating
     * a layout into the additions layout. The previously added view is removed first.
     *
     * @param layoutId layout resource to inflate, or null or 0 for none
     */
    fun setActionInclude(layoutId: Int?) {
        val layout = additionsLayout
        // Only the view added by the last call is removed. Any other children of additionsLayout
        // are kept.
        actionView?.let { layout.removeView(it) }
        if (layoutId == null || layoutId == 0) {
            return
        }
        val inflater = LayoutInflater.from(layout.context)
        // attachToRoot is false, so the layout params come from additionsLayout but the view is
        // added explicitly below. actionView is not cleared when layoutId is null or 0, so it
        // keeps pointing to the removed view.
        val view: View? = inflater.inflate(layoutId, layout, false)
        view?.let {
            layout.addView(it)
            actionView = view
        }
    }

    /**
     * this method is used to set the divider status between visible and gone.
     *
     * @param visible true or false
     */
    fun setDividerVisibility(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        divider.visibility = visibility
    }

    /**
     * Sets the hint of the first line of text.
     *
     * @param hint the hint to show
     */
    fun setHint(hint: CharSequence?) {
        value_text_view.hint = hint
    }

    /**
     * this method allow to change the icon on the left by using the ResourcesID of a local
     * ressource
     *
     * @param leftDrawableRes drawable resource id
     */
    fun setLeftImage(leftDrawableRes: Int) {
        // Unlike setRightImage, a 0 id is not treated as "hide" here; it is passed straight to
        // getDrawable.
        left_image_view.setImageDrawable(AppCompatResources.getDrawable(context, leftDrawableRes))
    }

    fun setLinkTextColor(color: Int) {
        value_text_view.setLinkTextColor(color)
    }

    /**
     * this method allow to change the icon on the Right by using the ResourcesID of a local
     * ressource. A value of 0 hides the icon.
     *
     * @param rightDrawableRes drawable resource id
     */
    fun setRightImage(rightDrawableRes: Int) {
        if (rightDrawableRes != 0) {
            right_image_view.setImageDrawable(AppCompatResources.getDrawable(context, rightDrawableRes))
            right_image_view.visibility = View.VISIBLE
        } else {
            right_image_view.visibility = View.GONE
        }
    }

    /**
     * this method set the second text and makes the second line visible.
     *
     * @param text the text to show on the second line
     */
    fun setSecondLineText(text: CharSequence?) {
        // Nothing ever hides the second line again, even when the text is null or empty.
        second_line_text_view.visibility = VISIBLE
        second_line_text_view.text = text
    }


    fun setSecondLineTextColor(color: Int) {
        second_line_text_view.setTextColor(color)
    }

    /**
     * this method allow to change the text on the first line of the display object
     *
     * @param text the text to show
     */
    fun setText(text: CharSequence?) {
        value_text_view.text = text
    }

    fun setTextColor(color: Int) {
        value_text_view.setTextColor(color)
    }

    fun setTextSize(unit: Int, size: Float) {
        value_text_view.setTextSize(unit, size)
    }

    /**
     * Never returns null; a null text gives an empty string.
     */
    fun getText(): CharSequence {
        return if (value_text_view.text != null) {
            value_text_view.text
        } else {
            ""
        }
    }

    /** Property form of [getText] and [setText]; the accessors get their own JVM names. */
    var text: CharSequence?
        @JvmName("textValue") get() = getText()
        @JvmName("textValue") set(value) = setText(value)

    fun getSecondLineText(): CharSequence {
        return if (second_line_text_view.text != null) {
            second_line_text_view.text
        } else {
            ""
        }
    }

    val leftImageView: ImageView get() = left_image_view
    val rightImageView: ImageView get() = right_image_view



    /**
     * this method allow to change the icon on the left with a drawable
     *
     * @param leftDrawableRes the drawable to show
     */
    fun setLeftImage(leftDrawableRes: Drawable?) {
        left_image_view.setImageDrawable(leftDrawableRes)
    }

    fun setText(text: CharSequence, bufferType: TextView.BufferType) {
        value_text_view.setText(text, bufferType)
    }

    /**
     * Unlike setSecondLineText(CharSequence?), this overload does not make the second line
     * visible.
     */
    fun setSecondLineText(text: CharSequence, bufferType: TextView.BufferType) {
        second_line_text_view.setText(text, bufferType)
    }

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    /**
     * Attributes are read before initViews, so initViews can apply them once the child views
     * exist.
     */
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
