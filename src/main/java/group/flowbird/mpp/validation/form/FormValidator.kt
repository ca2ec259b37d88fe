/*
 * Runs a fixed list of input validators as one form and moves focus to match the result. On
 * failure the first invalid field gets focus, and on success the current focus is cleared.
 * Subclasses supply the list and may reach single validators by index.
 */
package group.flowbird.mpp.validation.form

import android.app.Activity
import group.flowbird.mpp.validation.InputValidator

abstract class FormValidator(
    private val activity: Activity,
    protected val inputValidators: List<InputValidator>
) {

    private fun clearCurrentFocus() {
        activity.currentFocus?.clearFocus()
    }

    private fun focusFirstInvalidInput(): Boolean {
        var focusHasBeenSet = false
        for (inputValidator in inputValidators) {
            // Only a field whose error text is set counts as invalid, and if it cannot take focus
            // the loop goes on to the next one.
            if (!inputValidator.input?.error.isNullOrEmpty()) {
                if (inputValidator.input?.editText?.requestFocus() == true) {
                    focusHasBeenSet = true
                }
                if (focusHasBeenSet) {
                    break
                }
            }
        }
        return focusHasBeenSet
    }

    private fun validateAll(): Boolean {
        var isValid = true
        for (inputVal in inputValidators) {
            if (!inputVal.validate()) {
                isValid = false
            }
        }
        return isValid
    }

    /**
     * Validate form
     *
     * @return true if form is valid
     */
    fun validate(): Boolean {
        val valid = validateAll()
        if (!valid) {
            focusFirstInvalidInput()
        } else {
            clearCurrentFocus()
        }
        return valid
    }
}
