/*
 * Checks that a text field is not empty and matches a letters-and-digits pattern, showing either
 * the empty-value error or the pattern error on its layout. Subclasses swap in their own pattern
 * and message through getPattern and getAlphaErrorMessageResId, and validate, isMatches and
 * validateOnlyPattern all read through these two methods.
 */
package group.flowbird.mpp.validation.inputLayout

import android.content.Context
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import java.util.regex.Pattern

open class AlphanumericValidator : EmptyInputLayoutValidator {

    private val alphanumericPattern: Pattern = Pattern.compile(ALPHABET_DIGITS_PATTERN)

    protected open fun getAlphaErrorMessageResId(): Int {
        return R.string.authent_authent_first_last_name_login_message_text
    }

    protected open fun getPattern(): Pattern {
        return alphanumericPattern
    }

    constructor(
        context: Context,
        textInputLayout: TextInputLayout?,
        emptyValueErrorMessageResId: Int
    ) : super(
        context, textInputLayout, emptyValueErrorMessageResId, true
    )

    constructor(
        context: Context,
        textInputLayout: TextInputLayout?,
        emptyValueErrorMessageResId: Int,
        afterFocusChangeValidation: Boolean
    ) : super(
        context, textInputLayout, emptyValueErrorMessageResId, afterFocusChangeValidation
    ) {
        this.emptyValueErrorMessageResId = emptyValueErrorMessageResId
    }

    fun isMatches(): Boolean {
        // Blank text, including text made only of whitespace, gives false without the pattern
        // being consulted.
        return editText?.text?.takeIf { it.isNotBlank() }
            ?.let { getPattern().matcher(it) }?.matches() ?: false
    }

    /**
     * The empty check runs first, so an empty field shows the empty-value message. Text made only
     * of whitespace passes that check and then fails the default pattern, so "  " shows the
     * pattern error.
     */
    override fun validate(): Boolean {
        // INIT VALIDATION
        textInputLayout?.error = null
        val value = editText?.text.toString()
        // VALIDATION PROCESS
        return when {
            // EMPTY VALUE => ERROR
            value.isEmpty() -> {
                textInputLayout?.error = getResourceString(emptyValueErrorMessageResId)
                false
            }

            // ALPHA FORMAT NOT VALID
            !getPattern().matcher(value).matches() -> {
                textInputLayout?.error = getResourceString(getAlphaErrorMessageResId())
                false
            }
            // => OK
            else -> true
        }
    }

    /**
     * Unlike validate, empty or blank text passes here and only non-blank text is matched, so a
     * field can be checked while it is left empty.
     */
    fun validateOnlyPattern(): Boolean {
        textInputLayout?.error = null

        editText?.text?.takeIf {
            it.isNotBlank()
        }?.let { value ->
            if (!getPattern().matcher(value).matches()) {
                textInputLayout?.error = getResourceString(getAlphaErrorMessageResId())
                return false
            }
        }

        return true
    }

    companion object {
        protected const val ALPHABET_DIGITS_PATTERN =
            "^[A-Z\u00c0-\u0214a-z\u00e0-\u02150-9]*$" // letters (with accents) and digits
    }

}
