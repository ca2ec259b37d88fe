/*
 * Validates an optional identification-number field by its length: an empty field passes, 11
 * characters must all be digits, 16 characters must be ASCII letters or digits, and any other
 * length fails. Each failure sets the same invalid-format error.
 */
package group.flowbird.mpp.validation.inputLayout

import android.content.Context
import android.text.TextUtils

import com.google.android.material.textfield.TextInputLayout

import group.flowbird.mpp.R

import java.util.regex.Pattern

class SpecificCompanyIdentificationNumberValidator(context: Context,
                                                   textInputLayout: TextInputLayout?,
                                                   afterFocusChangeValidation: Boolean)
    : TextInputLayoutValidator(context, textInputLayout, afterFocusChangeValidation) {

    /**
     * Compiled on first use, which happens only for 16-character values.
     */
    private val pattern: Pattern by lazy { Pattern.compile("^[A-Za-z0-9]*\$") }

    override fun validate(): Boolean {
        var valid = false

        textInputLayout?.error = null

        val value = editText?.text.toString()
        val charactersCount = value.length

        if (charactersCount == 0) {
            valid = true
        }

        if (charactersCount == 11) {
            // For example, "12345678901" passes and "1234567890A" fails.
            valid = TextUtils.isDigitsOnly(value)
        }

        if (charactersCount == 16) {
            valid = pattern.matcher(value).matches()
        }

        if (!valid) {
            textInputLayout?.error = getResourceString(R.string.registration_business_italy_fiscal_code_invalid_format_error_text)
        }

        return valid
    }

}
