/*
 * Validates a password-confirmation field by comparing its text with a separate password layout.
 * The base class is bound to the confirmation layout, so errors and focus-loss validation apply to
 * that layout only. An empty confirmation gets the empty-password message, and a mismatch gets the
 * different-password message.
 */
package group.flowbird.mpp.validation.inputLayout

import android.content.Context

import com.google.android.material.textfield.TextInputLayout

import group.flowbird.mpp.R

class PasswordConfirmationInputLayoutValidator
(context: Context, passwordTextInput: TextInputLayout?, passwordConfirmationTextInput: TextInputLayout?,
 afterFocusChangeValidation: Boolean)
    : TextInputLayoutValidator(context, passwordConfirmationTextInput, afterFocusChangeValidation) {

    private val passwordTextInput: TextInputLayout? = passwordTextInput

    override fun validate(): Boolean {
        var valid = false

        textInputLayout?.error = null

        val passwordConfirmation = editText?.text.toString()

        val confirmationCharactersCount = passwordConfirmation.length

        if (confirmationCharactersCount == 0) {
            textInputLayout?.error = getResourceString(R.string.authent_authent_empty_password_message_text)
        } else if (passwordTextInput?.editText?.text.toString() == passwordConfirmation) {
            valid = true
        } else {
            textInputLayout?.error = getResourceString(R.string.authent_create_account_step_one_different_password_message_text)
        }
        return valid
    }

}
