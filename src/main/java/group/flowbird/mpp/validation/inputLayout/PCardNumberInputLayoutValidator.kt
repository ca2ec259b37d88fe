/*
 * Validates a p-card number field, which must be non-empty, exactly
 * Constants.SizeLimit.PCARD_LENGTH characters long and made only of digits; empty and wrong-length
 * values also put an error message on the layout.
 */
package group.flowbird.mpp.validation.inputLayout

import android.content.Context

import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.Constants

class PCardNumberInputLayoutValidator(context: Context, textInputLayout: TextInputLayout?,
                                      afterFocusChangeValidation: Boolean)
    : TextInputLayoutValidator(context, textInputLayout, afterFocusChangeValidation) {

    override fun validate(): Boolean {
        textInputLayout?.error = null
        var valid = true
        // With no edit text the block is skipped and the method returns true.
        editText?.apply {
            val pCardNumber = text.toString()
            val charactersCount = pCardNumber.length
            // Matched against the whole text, so one non-digit anywhere fails.
            val onlyDigits = pCardNumber.matches("\\d+".toRegex())

            if (pCardNumber.isEmpty()) {
                textInputLayout?.error = "You must enter a p-card number"
                valid = false
            } else if (charactersCount != Constants.SizeLimit.PCARD_LENGTH) {
                textInputLayout?.error = "Your p-card number must contain at least 8 characters"
                valid = false
            } else if (!onlyDigits) {
                valid = false
            }
        }

        return valid
    }

}
