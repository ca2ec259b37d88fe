package group.flowbird.mpp.validation.inputLayout

import android.content.Context

import com.google.android.material.textfield.TextInputLayout

import group.flowbird.mpp.Constants
import group.flowbird.mpp.R

import java.util.regex.Pattern

/**
 * Checks password validity : between 8 and 32 characters, use characters from at least 3 different
 * categories. Categories are : digit, uppercase letter, lowercase letter, some special characters.
 */
open class PasswordInputLayoutValidator(context: Context, textInputLayout: TextInputLayout?,
                                        afterFocusChangeValidation: Boolean)
    : TextInputLayoutValidator(context, textInputLayout, afterFocusChangeValidation) {

    private val upperCaseRegex = "(\\p{Upper})"
    private val digitRegex = "[0-9]"
    private val lowerCaseRegex = "(\\p{Lower})"
    private val specialCharRegex = "[\\^<>{}\"|;:.,~!?@#\$%=&*/\\]()\\[¿§«»ω⊙¤°℃℉€¥£¢¡®©_+]"

    /**
     * Valid only when the password is non-empty, at most 32 characters, and passes
     * hasRequiredCharacterTypes.
     */
    override fun validate(): Boolean {
        var valid = false

        textInputLayout?.error = null

        val password = editText?.text.toString()
        val charactersCount = password.length

        if (password.isEmpty()) {
            textInputLayout?.error = getResourceString(R.string.authent_authent_empty_password_message_text)
        } else {
            var withinMaxLength = true
            // When both checks fail, the message set at the character-type check replaces this
            // one; valid stays false either way.
            if (charactersCount > Constants.SizeLimit.PASSWORD_MAXIMUM_LENGTH) {
                textInputLayout?.error = getResourceString(R.string.my_account_information_too_long_field_error_message)
                withinMaxLength = false
            }
            if (!hasRequiredCharacterTypes(password)) {
                textInputLayout?.error = getResourceString(R.string.authent_authent_wrong_password_message_text)
            } else {
                // Character types are fine here, so the result depends only on the length check.
                valid = withinMaxLength
            }
        }

        return valid
    }

    private fun hasRequiredCharacterTypes(pass: String): Boolean {
        var requiredCharacterTypesIgnoringSpecialsFound = 0
        // Passwords under 8 characters fail here, so they get the wrong-password message, not a
        // length message.
        if (pass.length < Constants.SizeLimit.PASSWORD_MINIMUM_LENGTH) return false

        val regexPatternIgnoringSpecialChars = arrayOf (
                digitRegex, specialCharRegex, lowerCaseRegex, upperCaseRegex
        )

        /**
         * Counts the matched regex pattern - will be compared to the Least of
         * required Character Types. Note: counting the occurrences of each
         * regex pattern is not the scope here.
         */
        for (regex in regexPatternIgnoringSpecialChars) {
            // Patterns are compiled again on every call; find() needs just one matching character
            // per category.
            val pattern = Pattern.compile(regex)
            if (pattern.matcher(pass).find()) {
                requiredCharacterTypesIgnoringSpecialsFound++
            }
        }

        // Example: "abcD1234" has lowercase, uppercase and digit, giving 3 of 4 categories, so it
        // passes; "abcdefgh" counts 1 and fails.
        return requiredCharacterTypesIgnoringSpecialsFound >= 3
    }

}
