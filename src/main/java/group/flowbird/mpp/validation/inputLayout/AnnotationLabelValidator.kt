package group.flowbird.mpp.validation.inputLayout

import android.content.Context
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import java.util.regex.Pattern

/**
 * Spaces are allowed, but a label made only of digits is rejected, and validation waits for an
 * explicit call rather than focus loss.
 */
class AnnotationLabelValidator : AlphanumericValidator {

    private val labelPattern: Pattern = Pattern.compile(ALPHABET_DIGITS_SPACES_PATTERN)

    constructor(
        context: Context, textInputLayout: TextInputLayout?, emptyValueErrorMessageResId: Int
    ) : super(
        context, textInputLayout, emptyValueErrorMessageResId, false
    )

    override fun getPattern(): Pattern {
        return labelPattern
    }

    override fun getAlphaErrorMessageResId(): Int {
        return R.string.my_account_invoice_annotations_screen_label_field_validation_error_message
    }

    companion object {
        /**
         * This pattern starts with a negative look ahead.
         *
         * '(?!' means that whatever pattern is in between the parenthesis can't appear starting on the current location of the search
         * '[0-9]*$' inside the look ahead matches a label made only of digits, so such a label is not valid
         *
         * The character class accepts uppercase and lowercase letters, accented letters (U+00C0 to U+0214 and U+00E0 to U+0215), all digits and whitespace
         * '*' means that the previous character class can appear 0 or more times
         * '^' : start of string
         * '$' end of string
         */
        private const val ALPHABET_DIGITS_SPACES_PATTERN =
            "^(?![0-9]*\$)[A-Z\u00c0-\u0214a-z\u00e0-\u02150-9\\s]*\$" // alphabet (with ç and accent) and digits and spaces. does not allow only digits
    }
}
