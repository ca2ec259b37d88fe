/*
 * Shows a numeric code as a row of boxes while the real input goes to one hidden EditText. Every
 * text change in that field refills the boxes by index and reports the code with a completeness
 * flag. Changing codeLength resets the input limit and rebuilds the boxes. Clicks on the view, the
 * row or any box focus the hidden field and request the keyboard.
 */
package group.flowbird.mpp.views

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.widget.doAfterTextChanged

import group.flowbird.mpp.databinding.ItemCodeEditTextBinding
import group.flowbird.mpp.databinding.LayoutCodeEditTextBinding

/**
 * Entry field for a verification code: one box per digit, filled from a hidden edit text that
 * takes the keyboard input. The listener gets the code typed so far and whether it is complete.
 */
class CodeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutCodeEditTextBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Kept in box order, so box i shows character i of the code.
     */
    private val digitBindings = mutableListOf<ItemCodeEditTextBinding>()
    private var onCodeChangedListener: ((Pair<String, Boolean>) -> Unit)? = null

    /** Number of digits of a complete code. */
    var codeLength: Int = DEFAULT_CODE_LENGTH
        set(value) {
            field = value
            // Replaces the length limit for further input, then rebuilds one box per digit.
            binding.editCodeReal.filters = arrayOf(InputFilter.LengthFilter(value))
            createDigitBoxes()
        }

    /** The code typed so far. */
    val text: Editable?
        get() = binding.editCodeReal.text

    /**
     * codeLength and digitBindings are declared above this block, so they are already set when it
     * runs.
     */
    init {
        binding.codeWrapperLayout.orientation = LinearLayout.HORIZONTAL
        binding.editCodeReal.apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            filters = arrayOf(InputFilter.LengthFilter(codeLength))
            // Kept focusable but invisible: the boxes show what it holds.
            alpha = 0f
            isCursorVisible = false
            // Fires on every change, including setText and deletions.
            doAfterTextChanged { onCodeChanged() }
        }
        setOnClickListener { showKeyboard() }
        binding.codeWrapperLayout.setOnClickListener { showKeyboard() }
        createDigitBoxes()
    }

    fun setOnCodeChangedListener(listener: ((Pair<String, Boolean>) -> Unit)?) {
        onCodeChangedListener = listener
    }

    /**
     * Goes through the hidden field, so the length filter and the change callback apply just as
     * for typed input.
     */
    fun setText(code: CharSequence?) {
        binding.editCodeReal.setText(code)
    }

    fun addTextChangedListener(watcher: TextWatcher) {
        binding.editCodeReal.addTextChangedListener(watcher)
    }

    private fun createDigitBoxes() {
        binding.codeWrapperLayout.removeAllViews()
        digitBindings.clear()
        val inflater = LayoutInflater.from(context)
        repeat(codeLength) {
            // Not attached when inflated. It is added below with width 0 and weight 1, so the
            // boxes share the row width equally.
            val digit = ItemCodeEditTextBinding.inflate(inflater, binding.codeWrapperLayout, false)
            digit.root.setOnClickListener { showKeyboard() }
            binding.codeWrapperLayout.addView(
                digit.root,
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            )
            digitBindings.add(digit)
        }
        // Fills the new boxes, so a rebuild keeps any digits already typed on screen.
        showDigits()
    }

    private fun onCodeChanged() {
        showDigits()
        val code = binding.editCodeReal.text?.toString().orEmpty()
        // With a length of 6, "1234" reports ("1234", false) and "123456" reports ("123456",
        // true).
        onCodeChangedListener?.invoke(code to (code.length == codeLength))
    }

    private fun showDigits() {
        // Boxes past the end of the code are cleared to "".
        val code = binding.editCodeReal.text?.toString().orEmpty()
        digitBindings.forEachIndexed { index, digit ->
            digit.tvCode.text = code.getOrNull(index)?.toString() ?: ""
        }
    }

    private fun showKeyboard() {
        // Focus comes first so the keyboard is bound to the hidden field. Without an
        // InputMethodManager, no keyboard is shown.
        binding.editCodeReal.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(binding.editCodeReal, InputMethodManager.SHOW_IMPLICIT)
    }

    companion object {
        const val DEFAULT_CODE_LENGTH = 6
    }
}
