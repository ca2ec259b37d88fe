package group.flowbird.mpp.validation.inputLayout

import android.content.Context
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import java.util.regex.Pattern

/**
 * Like the label validator but digit-only values pass; validation is not triggered by focus
 * change.
 */
class AnnotationValueValidator : AlphanumericValidator {

    private val valuePattern: Pattern = Pattern.compile(ALPHABET_DIGITS_SPACES_PATTERN)

    constructor(
        context: Context, textInputLayout: TextInputLayout?, emptyValueErrorMessageResId: Int
    ) : super(
        context, textInputLayout, emptyValueErrorMessageResId, false
    )

    override fun getPattern(): Pattern {
        return valuePattern
    }

    override fun getAlphaErrorMessageResId(): Int {
        return R.string.my_account_invoice_annotations_screen_value_field_validation_error_message
    }

    companion object {
        /**
         * The character class accepts uppercase and lowercase letters, accented letters (U+00C0 to U+0214 and U+00E0 to U+0215), all digits and whitespace
         * '*' means that the previous character class can appear 0 or more times
         * '^' : start of string
         * '$' end of string
         */
        private const val ALPHABET_DIGITS_SPACES_PATTERN =
            "^[A-Z\u00c0-\u0214a-z\u00e0-\u02150-9\\s]*\$" // alphabet (with ç and accent) and digits and spaces
    }
}
