/*
 * Fails a field whose text is null or empty with the subclass's translated message. When
 * afterFocusChangeValidation is true, init installs a listener that reruns validate each time the
 * EditText loses focus.
 */
package group.flowbird.mpp.validation.validator

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.translation.model.DynamicViewUtils

/**
 * Validator that checks that the field is not empty.
 *
 * @param afterFocusChangeValidation if true, field will be validated when focus is lost
 */
abstract class EmptyOnFocusChangeValidator(input: TextInputLayout?, afterFocusChangeValidation: Boolean) :
    AbstractValidator(input) {

    abstract val emptyErrorTextResId: Int

    init {
        if (afterFocusChangeValidation) {
            // Assigning onFocusChangeListener replaces any listener already set on this EditText.
            input?.editText?.onFocusChangeListener = FocusLossListener()
        }
    }

    override fun validate(): Boolean {
        super.validate()
        val text = input?.editText?.text
        return if (text == null || text.isEmpty()) {
            input?.let { it.error = DynamicViewUtils.getTranslatedText(it.context, emptyErrorTextResId) }
            false
        } else {
            true
        }
    }

    private inner class FocusLossListener : View.OnFocusChangeListener {
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (!hasFocus) {
                // The result is ignored; the visible effect is the error text being set or
                // cleared.
                validate()
            }
        }
    }

}
