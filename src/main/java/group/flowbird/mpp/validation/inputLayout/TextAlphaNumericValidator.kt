/*
 * Accepts an empty field, or one made only of ASCII digits and letters plus letters in the listed
 * Unicode ranges; anything else sets the first/last-name error. Subclasses can override pattern to
 * change which characters are accepted.
 */
package group.flowbird.mpp.validation.inputLayout

import android.content.Context

import com.google.android.material.textfield.TextInputLayout

import group.flowbird.mpp.R

import java.util.regex.Pattern

open class TextAlphaNumericValidator(context: Context, textInputLayout: TextInputLayout?,
                                     afterFocusChangeValidation: Boolean)
    : TextInputLayoutValidator(context, textInputLayout, afterFocusChangeValidation) {

    protected open val pattern: Pattern = Pattern.compile("^[A-Z\u00c0-\u0214a-z\u00e0-\u02150-9]*\$")

    override fun validate(): Boolean {

        textInputLayout?.error = null

        var valid = false

        val value = editText?.text.toString()
        val charactersCount = value.length

        // An empty value never reaches the pattern, so "" passes while "a b" fails on its space.
        if (charactersCount > 0 && !pattern.matcher(value).matches()) {
            textInputLayout?.error = getResourceString(R.string.authent_authent_first_last_name_login_message_text)
        } else {
            valid = true
        }

        return valid
    }
}
