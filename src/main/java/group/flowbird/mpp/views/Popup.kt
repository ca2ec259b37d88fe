/*
 * Builds an AlertDialog whose title area is an inflated custom layout holding an icon, a title and
 * a message, with texts looked up by resource id and passed through DynamicViewUtils for
 * translation. The constructor inflates and binds that layout through the overridable
 * getLayoutResId and setDefaultTitle, so subclasses can swap the layout and bind extra views.
 * Button setters translate resource ids, then hand the text to AlertDialog.setButton. Injection,
 * the optional custom font and the button text colours are applied only in show, so injected
 * fields stay unset until the first show.
 */
package group.flowbird.mpp.views

import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.provider.FontsContractCompat
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.whitebranding.FontManager
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import javax.inject.Inject

@Suppress("LeakingThis")
open class Popup(
    context: Context,
    @DrawableRes private val titleDrawableResId: Int,
    private val buttonPositiveTextColor: Int,
    private val buttonNegativeTextColor: Int,
    @ColorInt private val drawableColor: Int,
    @StringRes private val titleTextResId: Int? = null /* will be translated automatically */,
) : AlertDialog(context) {

    /**
     * Uses the launcher icon, one colour for both button texts and no title text; a drawableColor
     * of 0 leaves the icon untinted.
     */
    constructor(
        context: Context,
        @ColorInt buttonTextColor: Int,
        @ColorInt drawableColor: Int,
    ) : this(
        context = context,
        titleDrawableResId = R.mipmap.ic_launcher,
        buttonPositiveTextColor = buttonTextColor,
        buttonNegativeTextColor = buttonTextColor,
        drawableColor = drawableColor,
        titleTextResId = null,
    )

    /**
     * Positive button in the primary colour, negative button in black 50 and the title drawable
     * tinted with the secondary colour.
     */
    constructor(
        context: Context,
        @DrawableRes titleDrawableResId: Int,
        @ColorInt primaryColor: Int,
        @ColorInt black50Color: Int,
        @ColorInt secondaryColor: Int,
    ) : this(context, titleDrawableResId, primaryColor, black50Color, secondaryColor, null)

    /**
     * Positive text takes textActionColor and negative text takes inputHintTextColor;
     * drawableColor 0 shows the launcher icon without tint.
     */
    constructor(context: Context, uiParams: UiParams, titleTextResId: Int? = null) : this(
        context = context,
        titleDrawableResId = R.mipmap.ic_launcher,
        buttonPositiveTextColor = uiParams.textActionColor,
        buttonNegativeTextColor = uiParams.inputHintTextColor,
        drawableColor = 0,
        titleTextResId = titleTextResId,
    )

    /**
     * Loads the bundled string first, which throws Resources.NotFoundException for an unknown id,
     * then DynamicViewUtils returns the text for that id with the bundled string passed along.
     */
    @Throws(Resources.NotFoundException::class)
    fun getTranslatedString(@StringRes id: Int): String {
        val originalString: String = context.getString(id)
        return DynamicViewUtils.getTranslatedText(id, originalString).toString()
    }

    protected lateinit var customTitleView: View

    /**
     * Filled by rootComponent.inject in show, not at construction, so it is unset before the
     * dialog is first shown.
     */
    @Inject
    lateinit var dynamicUiParamsManager: DynamicUiParamsManager

    @Inject
    lateinit var fontManager: FontManager

    /**
     * These start as null and are then bound by setDefaultTitle from the init block below; their
     * initializers must stay above that block, or they would reset the bound views to null. A
     * layout lacking one of the ids leaves that view null, and the setters using it do nothing.
     */
    private var iconView: ImageView? = null
    private var titleView: MTextView? = null
    private var messageView: MTextView? = null
    lateinit var textView: MTextView

    /**
     * Calls an open method during construction, hence the LeakingThis suppression: a subclass
     * override runs before that subclass's own property initializers.
     */
    init {
        setDefaultTitle(context)
    }

    /**
     * Applies the typeface fetched in show to the standard message view and the positive and
     * negative buttons; the neutral button and the custom title views keep their font, and views
     * that are absent are skipped.
     */
    internal var callback = object : FontsContractCompat.FontRequestCallback() {
        override fun onTypefaceRetrieved(typeface: Typeface?) {
            val messageTextView: TextView? = findViewById(android.R.id.message)
            val positiveButton: Button? = findViewById(android.R.id.button1)
            val negativeButton: Button? = findViewById(android.R.id.button2)
            val alertTitleView: TextView? = findViewById(R.id.alertTitle)
            alertTitleView?.isSingleLine = false
            messageTextView?.typeface = typeface
            positiveButton?.typeface = typeface
            negativeButton?.typeface = typeface
        }
    }

    @LayoutRes
    protected open fun getLayoutResId(): Int {
        return R.layout.inc_alert_title
    }

    protected open fun setDefaultTitle(context: Context) {
        val customTitle = LayoutInflater.from(context).inflate(getLayoutResId(), null)
        customTitleView = customTitle
        setCustomTitle(customTitleView)

        iconView = customTitleView.findViewById(R.id.ivIcon)
        titleView = customTitleView.findViewById(R.id.titleText)
        messageView = customTitleView.findViewById(R.id.messageText)

        // With a title id the title view is made visible with its translation; without one it
        // keeps the layout's own visibility.
        titleTextResId?.let {
            titleView?.visibility = View.VISIBLE
            titleView?.text = getTranslatedString(it)
        }

        setIcon(titleDrawableResId, drawableColor)
    }

    /**
     * 0 is the no-tint marker, so fully transparent black cannot serve as a tint:
     * setIcon(R.mipmap.ic_launcher) shows the drawable as loaded, while a non-zero colour first
     * passes it through applyTintColorOnDrawable.
     */
    fun setIcon(@DrawableRes drawableResId: Int, @ColorInt tintColor: Int = 0 /* no tint */) {
        if (tintColor != 0) {
            iconView?.let { iconView ->
                val notNullDrawable = AppCompatResources.getDrawable(context, drawableResId)
                val tintedDrawable = notNullDrawable?.applyTintColorOnDrawable(tintColor)
                iconView.setImageDrawable(tintedDrawable)
            }
        } else {
            iconView?.setImageDrawable(AppCompatResources.getDrawable(context, drawableResId))
        }
    }

    /**
     * Only the resource-id variant is overridden; the text goes into the custom title view, not
     * the standard AlertDialog title.
     */
    override fun setTitle(@StringRes titleId: Int) {
        titleView?.visibility = View.VISIBLE
        titleView?.text = getTranslatedString(titleId)
    }

    /**
     * Returns this through apply for chaining, as setNegativeButton(Int) and
     * setPositiveButton(Int, listener) do; the String overload returns Unit.
     */
    fun setMessage(@StringRes messageId: Int) = apply {
        messageView?.visibility = View.VISIBLE
        messageView?.text = getTranslatedString(messageId)
    }

    /** The message text, styled text included; the accessors get their own JVM names. */
    var message: CharSequence?
        @JvmName("messageText") get() = messageView?.text
        /**
         * The JVM name keeps the setter from clashing with AlertDialog's setMessage(CharSequence);
         * any value, null included, makes the message view visible.
         */
        @JvmName("messageText") set(value) {
            messageView?.visibility = View.VISIBLE
            messageView?.text = value
        }

    fun setMessage(message: String) {
        messageView?.visibility = View.VISIBLE
        messageView?.text = message
    }

    /**
     * Default negative listener: the button index is ignored and the dialog just closes.
     */
    private fun dismissOnClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    fun setNegativeButton(@StringRes textId: Int) = apply {
        setNegativeButton(getTranslatedString(textId))
    }

    fun setNegativeButton(text: String) {
        setNegativeButton(text) { di, i ->
            dismissOnClick(di, i)
        }
    }

    fun setNegativeButton(@StringRes textId: Int, listener: DialogInterface.OnClickListener?) {
        setNegativeButton(getTranslatedString(textId), listener)
    }

    fun setNegativeButton(text: CharSequence, listener: DialogInterface.OnClickListener?) {
        setButton(BUTTON_NEGATIVE, text, listener)
    }

    fun setNeutralButton(@StringRes textId: Int, listener: DialogInterface.OnClickListener?) {
        setNeutralButton(getTranslatedString(textId), listener)
    }

    fun setNeutralButton(text: CharSequence, listener: DialogInterface.OnClickListener?) {
        setButton(BUTTON_NEUTRAL, text, listener)
    }

    fun setPositiveButton(@StringRes textId: Int, listener: DialogInterface.OnClickListener?) = apply {
        setPositiveButton(getTranslatedString(textId), listener)
    }

    fun setPositiveButton(text: CharSequence, listener: DialogInterface.OnClickListener?) {
        setButton(BUTTON_POSITIVE, text, listener)
    }

    override fun show() {
        // The dialog is shown first because getButton returns the buttons only after AlertDialog
        // has created its views.
        super.show()

        ApplicationParkeon.rootComponent?.inject(this)

        // A font is requested only when the configured family is not "systemDefault"; the typeface
        // then reaches the views through callback.
        if (dynamicUiParamsManager.retrieveUiParams().fontFamily != "systemDefault") {
            fontManager.getFont(
                dynamicUiParamsManager.retrieveUiParams().fontFamily,
                null,
                null,
                null,
                null,
                callback
            )
        }

        // A colour of 0 keeps the theme colour; the neutral button shares the positive colour, and
        // a button never added returns null and is skipped.
        if (buttonPositiveTextColor != 0) {
            getButton(BUTTON_POSITIVE)?.let { positiveButton ->
                positiveButton.applyTextColorOnButton(buttonPositiveTextColor)
            }
            getButton(BUTTON_NEUTRAL)?.let { neutralButton ->
                neutralButton.applyTextColorOnButton(buttonPositiveTextColor)
            }
        }
        if (buttonNegativeTextColor != 0) {
            getButton(BUTTON_NEGATIVE)?.let { negativeButton ->
                negativeButton.applyTextColorOnButton(buttonNegativeTextColor)
            }
        }
    }
}
