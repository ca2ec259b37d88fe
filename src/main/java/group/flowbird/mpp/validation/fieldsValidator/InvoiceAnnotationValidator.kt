/*
 * Validates two optional label/value annotation pairs for invoice settings. validate() checks only
 * the pattern of each of the four inputs. validate(layout) checks one input's pattern and then the
 * cross-field rule in validateAnnotations: at least one pair must be filled, and every filled pair
 * must match its label and value validators.
 */
package group.flowbird.mpp.validation.fieldsValidator

import android.content.Context
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.validation.Validator
import group.flowbird.mpp.validation.inputLayout.AnnotationLabelValidator
import group.flowbird.mpp.validation.inputLayout.AnnotationValueValidator

class InvoiceAnnotationValidator(
    context: Context,
    val labelInput1: TextInputLayout,
    val valueInput1: TextInputLayout,
    val labelInput2: TextInputLayout,
    val valueInput2: TextInputLayout
) : Validator {

    private val labelValidator1 = AnnotationLabelValidator(
        context,
        labelInput1,
        R.string.my_account_payment_section_invoice_settings_annotation_label_empty_error_text
    )

    private val valueValidator1 = AnnotationValueValidator(
        context,
        valueInput1,
        R.string.my_account_payment_section_invoice_settings_annotation_value_empty_error_text
    )

    private val labelValidator2 = AnnotationLabelValidator(
        context,
        labelInput2,
        R.string.my_account_payment_section_invoice_settings_annotation_label_empty_error_text
    )

    private val valueValidator2 = AnnotationValueValidator(
        context,
        valueInput2,
        R.string.my_account_payment_section_invoice_settings_annotation_value_empty_error_text
    )

    /**
     * Cases: only pair 1 filled means pair 1 must match; only pair 2 filled means pair 2 must
     * match; both filled means both must match. Both empty returns false. For example, label1 "A"
     * with pair 2 blank checks only labelValidator1 and valueValidator1.
     */
    private fun validateAnnotations(): Boolean {
        val label1 = labelInput1.editText?.text?.toString()
        val value1 = valueInput1.editText?.text?.toString()
        val label2 = labelInput2.editText?.text?.toString()
        val value2 = valueInput2.editText?.text?.toString()

        return if (!isPairEmpty(label1, value1) && isPairEmpty(label2, value2)) {
            isPairMatching(labelValidator1, valueValidator1)
        } else if (isPairEmpty(label1, value1) && !isPairEmpty(label2, value2)) {
            isPairMatching(labelValidator2, valueValidator2)
        } else if (!isPairEmpty(label1, value1) && !isPairEmpty(label2, value2)) {
            isPairMatching(labelValidator1, valueValidator1) && isPairMatching(labelValidator2, valueValidator2)
        } else {
            false
        }
    }

    /**
     * Both halves must match, so a pair with a label but an unmatched value fails.
     */
    private fun isPairMatching(
        labelValidator: AnnotationLabelValidator,
        valueValidator: AnnotationValueValidator
    ): Boolean {
        return labelValidator.isMatches() && valueValidator.isMatches()
    }

    /**
     * A pair is empty only when both texts are null or "". A half-filled pair, or one holding
     * spaces, counts as filled and so is checked.
     */
    private fun isPairEmpty(label: String?, value: String?): Boolean {
        return label.isNullOrEmpty() && value.isNullOrEmpty()
    }

    /**
     * The "&&" chain stops at the first failing input, so later inputs are not evaluated in that
     * call.
     */
    override fun validate(): Boolean {
        return labelValidator1.validateOnlyPattern() &&
            valueValidator1.validateOnlyPattern() &&
            labelValidator2.validateOnlyPattern() &&
            valueValidator2.validateOnlyPattern()
    }

    /**
     * "when" compares the given layout with each stored one by equality. An unknown layout passes
     * its own part but still goes through validateAnnotations.
     */
    fun validate(textInputLayout: TextInputLayout): Boolean {
        val valid = when (textInputLayout) {
            labelInput1 -> labelValidator1.validateOnlyPattern()
            valueInput1 -> valueValidator1.validateOnlyPattern()
            labelInput2 -> labelValidator2.validateOnlyPattern()
            valueInput2 -> valueValidator2.validateOnlyPattern()
            else -> true
        } && validateAnnotations()
        return valid
    }
}
