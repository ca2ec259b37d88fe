/*
 * Base for field validators bound to an optional TextInputLayout; validate() clears the layout's
 * error text and icon, so subclasses call it first and then set their own error.
 */
package group.flowbird.mpp.validation.validator

import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.validation.InputValidator

abstract class AbstractValidator(private val inputLayout: TextInputLayout?) : InputValidator {

    override val input: TextInputLayout?
        get() = inputLayout

    val editText: EditText?
        get() = input?.editText

    /**
     * True while an error text is shown on the layout.
     */
    fun hasError(): Boolean {
        return input?.error != null
    }

    override fun validate(): Boolean {
        input?.error = null
        input?.errorIconDrawable = null
        return true
    }

}
