/*
 * Wraps a single password validator behind Validator. The class is open for subclasses. With no
 * context or no password layout, validate always returns true.
 */
package group.flowbird.mpp.validation.fieldsValidator

import android.content.Context
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.validation.Validator
import group.flowbird.mpp.validation.inputLayout.PasswordInputLayoutValidator

open class PasswordCreatingFieldValidator(context: Context?, passwordTextInputField: TextInputLayout?) : Validator {

    /**
     * The validator is built on first access to passwordValidator, not at construction. A null
     * context or layout yields null here.
     */
    private val passwordValidatorLazy = lazy {
        if (context == null || passwordTextInputField == null) {
            null
        } else {
            PasswordInputLayoutValidator(context, passwordTextInputField, true)
        }
    }

    private val passwordValidator by passwordValidatorLazy

    override fun validate(): Boolean {
        // A null validator gives true, because only an explicit false fails.
        return passwordValidator?.validate() != false
    }
}
