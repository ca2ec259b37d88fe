/*
 * A compound widget that inflates a layout holding an EditText and a clear ImageView, reads its
 * styled attributes once in init and mirrors the typed text in fieldValue. A TextWatcher runs
 * contentChangedCallback on each edit, which shows or hides the clear button with pop animations
 * and refreshes the field's content description. Focus changes apply a similar visibility rule.
 * Property setters forward to the child views, but during init those views are still null, so the
 * stored values are pushed into them once the views are found.
 */
package com.garlato.navitia.sdk.engine.design.component

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat
import com.garlato.navitia.sdk.engine.design.R
import com.garlato.navitia.sdk.engine.design.UIColor
import com.garlato.navitia.sdk.engine.design.extension.addContentDescription
import com.garlato.navitia.sdk.engine.design.extension.hideAnim
import com.garlato.navitia.sdk.engine.design.extension.showAnim
import com.garlato.navitia.sdk.engine.design.extension.showKeyboard
import com.garlato.navitia.sdk.engine.design.extension.transparent
import com.garlato.navitia.sdk.engine.design.util.afterTextChangedWatcher
import com.garlato.navitia.sdk.engine.toolbox.util.randomString

class ClearableEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    var alwaysShowClearButton = false
    var clearButtonColor = Color.BLACK
        set(value) {
            field = value
            // Null-safe because init assigns this before the button is looked up; init then
            // applies the stored colour itself.
            clearButton?.imageTintList = ColorStateList.valueOf(value)
        }
    private val contentDescription: String
    /**
     * Refreshed from the EditText by contentChangedCallback after every text change; its starting
     * value comes from cet_text.
     */
    var fieldValue = ""
    var hint = ""
        set(value) {
            field = value
            editText?.hint = value
        }
    var textColor = UIColor.gray().value
        set(value) {
            field = value
            editText?.setHighlightColor(UIColor.from(value).value.transparent())
            editText?.setTextColor(value)
        }
    /**
     * Zero means unset: init skips applying a size of 0 or less, while this setter applies any
     * value.
     */
    var textSize = 0f
        set(value) {
            field = value
            editText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
        }
    /**
     * Typeface style constant, read once and applied only in init; assigning it later does not
     * reach the EditText.
     */
    var textStyle = -1

    private var initialized = false
    /**
     * One-shot flag: when set, the next text change hides the button instead of showing it, and
     * the else branch below clears the flag again.
     */
    var clearHiddenOnNewText = false
    private var clearButton: ImageView? = null
    private var editText: EditText? = null

    private var clearTextCallback: () -> Unit = {}
    private var contentChangedCallback: () -> Unit = {
        editText?.let { view ->
            fieldValue = view.text.toString()
            // Example: setText("Paris", true) makes fieldValue non-blank, but the flag is true, so
            // control takes the else branch, the flag resets and the button hides unless
            // alwaysShowClearButton is set.
            if (fieldValue.isNotBlank() && !clearHiddenOnNewText) {
                clearButton?.showAnim(R.anim.navitia_pop_in)
            } else {
                clearHiddenOnNewText = false
                if (!alwaysShowClearButton) {
                    clearButton?.hideAnim(R.anim.navitia_pop_out)
                }
            }

            updateContentDescription()
        }
    }

    /**
     * Only gaining focus changes the button; losing focus leaves it as it is.
     */
    private var focusChangeCallback: (Boolean) -> Unit = { isFocused ->
        if (isFocused) {
            if (!alwaysShowClearButton) {
                if (fieldValue.isNotBlank()) {
                    clearButton?.showAnim(R.anim.navitia_pop_in)
                } else {
                    clearButton?.hideAnim(R.anim.navitia_pop_out)
                }
            } else {
                clearButton?.showAnim(R.anim.navitia_pop_in)
            }
        }
    }

    /**
     * Default watcher; setAfterTextChangedListener removes it before installing its own, so
     * contentChangedCallback runs once per change.
     */
    private var textWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) = contentChangedCallback()
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    }

    init {
        View.inflate(context, R.layout.navitia_clearable_edit_text, this)

        orientation = HORIZONTAL

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClearableEditText)

        alwaysShowClearButton = typedArray.getBoolean(
            R.styleable.ClearableEditText_cet_alwaysShowClearButton, false
        )

        clearButtonColor = typedArray.getColor(
            R.styleable.ClearableEditText_cet_clearButtonColor, Color.BLACK
        )

        contentDescription = typedArray.getString(
            R.styleable.ClearableEditText_cet_contentDescription
        ) ?: ""

        fieldValue = typedArray.getString(
            R.styleable.ClearableEditText_cet_text
        ) ?: ""

        hint = typedArray.getString(
            R.styleable.ClearableEditText_cet_hint
        ) ?: ""

        textColor = typedArray.getColor(
            R.styleable.ClearableEditText_cet_textColor, UIColor.gray().value
        )

        textSize = typedArray.getDimensionPixelSize(
            R.styleable.ClearableEditText_cet_textSize, 0
        ).toFloat()

        textStyle = typedArray.getInt(R.styleable.ClearableEditText_cet_textStyle, Typeface.NORMAL)

        // Recycled only after every attribute above has been read.
        typedArray.recycle()

        if (!initialized) {
            // Views are looked up only after the attributes are stored, so the values read above
            // can be applied to them here.
            editText = findViewById(R.id.edit_text_clearable_edit_text_input)
            clearButton = findViewById(R.id.image_view_clearable_edit_text_clear)

            editText?.let { view ->
                val transparentTextColor = UIColor.from(textColor).value.transparent()
                view.highlightColor = transparentTextColor
                view.setTextColor(textColor)
                view.setText(fieldValue)
                // A size of 0 keeps whatever text size the inflated layout defines.
                if (textSize > 0) view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                view.setTypeface(view.typeface, textStyle)
                view.hint = hint
                view.inputType = InputType.TYPE_CLASS_TEXT
                view.maxLines = 1
                view.addTextChangedListener(textWatcher)
                view.setOnFocusChangeListener { _, isFocused ->
                    focusChangeCallback(isFocused)
                }
            }

            clearButton?.let { view ->
                view.imageTintList = ColorStateList.valueOf(clearButtonColor)
                // The label is built once from the hint at this point and is not rebuilt if hint
                // changes later.
                view.contentDescription = context.getString(R.string.clear) + " " + hint
                view.setOnClickListener {
                    clearText()
                    // In always-show mode, contentChangedCallback never hides the button, so a
                    // click hides it here.
                    if (alwaysShowClearButton) view.hideAnim(R.anim.navitia_pop_out)
                    clearTextCallback()
                }
            }

            updateContentDescription()

            initialized = true
        }
    }

    /**
     * Uses the current text, or falls back to the hint when the text is empty or whitespace-only.
     */
    private fun updateContentDescription() {
        if (fieldValue.isNotBlank()) {
            editText?.addContentDescription(fieldValue)
        } else {
            editText?.addContentDescription(hint)
        }
    }

    fun clearText() {
        // A temporary tag marks the clearing so the after-text listener skips it
        tag = randomString(7)
        editText?.setText(null)
        // EditText.setText notifies its TextWatchers synchronously, so the tag is non-null exactly
        // while the listener handles this clearing.
        tag = null
    }

    /**
     * Passing true still focuses the field and announces it to accessibility, but skips opening
     * the keyboard.
     */
    fun requireFieldFocus(hideKeyboard: Boolean = false) = editText?.let { view ->
        view.requestFocusFromTouch()
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        if (!hideKeyboard) view.showKeyboard()
    }

    /**
     * Replaces the focus listener set in init; the button logic still runs before the caller's
     * lambda.
     */
    fun setOnFocusChangeListener(onFocusChange: (Boolean) -> Unit) {
        editText?.setOnFocusChangeListener { _, isFocused ->
            focusChangeCallback(isFocused)
            onFocusChange(isFocused)
        }
    }

    fun setAfterTextChangedListener(afterTextChanged: (String) -> Unit) {
        editText?.apply {
            removeTextChangedListener(textWatcher)
            textWatcher = afterTextChangedWatcher { text ->
                contentChangedCallback()
                // Any non-null tag on this view suppresses the caller's listener, not only the one
                // set by clearText, while the button and description updates still run.
                if (this@ClearableEditText.tag == null) afterTextChanged(text)
            }
            addTextChangedListener(textWatcher)
        }
    }

    fun setOnClearText(onClearText: () -> Unit) {
        clearTextCallback = onClearText
    }

    /**
     * clearHidden applies to this one change only, because contentChangedCallback resets the flag.
     */
    fun setText(text: String, clearHidden: Boolean = false) {
        clearHiddenOnNewText = clearHidden
        editText?.setText(text)
    }

    fun hideClearButton() {
        clearButton?.hideAnim(R.anim.navitia_pop_out)
    }

    fun setFont(font: Typeface?) {
        editText?.setTypeface(font)
    }

    fun setFont(@FontRes font: Int) {
        try {
            // A missing font resource throws NotFoundException, which is swallowed and leaves the
            // current typeface in place.
            editText?.setTypeface(ResourcesCompat.getFont(context, font) as Typeface)
        } catch (_: Resources.NotFoundException) {
        }
    }

    /**
     * EditText throws IndexOutOfBoundsException if pos lies outside 0 to the text length.
     */
    fun setSelection(pos: Int) {
        editText?.setSelection(pos)
    }
}
