/*
 * Marks a text field invalid when it has no text, writing the given message resource on its
 * layout. Text made only of whitespace counts as filled, and a missing EditText counts as empty.
 */
package group.flowbird.mpp.validation.inputLayout

import android.content.Context
import com.google.android.material.textfield.TextInputLayout

open class EmptyInputLayoutValidator @JvmOverloads constructor(
    context: Context,
    textInputLayout: TextInputLayout?,
    var emptyValueErrorMessageResId: Int,
    afterFocusChangeValidation: Boolean = true
) : TextInputLayoutValidator(context, textInputLayout, afterFocusChangeValidation) {

    /**
     * @return true if the field is not empty, false otherwise
     */
    override fun validate(): Boolean {
        var valid = true
        // INIT VALIDATION
        textInputLayout?.error = null
        val value: CharSequence? = editText?.text
        // VALIDATION PROCESS

        value.takeIf {
            it.isNullOrEmpty()
        }?.let {
            textInputLayout?.error = getResourceString(emptyValueErrorMessageResId)
            valid = false
        }
        return valid
    }

}
