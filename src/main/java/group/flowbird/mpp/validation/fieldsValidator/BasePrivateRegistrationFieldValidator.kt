/*
 * Adds a required password field to the email and phone validation of the parent class. validate
 * runs the parent checks first, so their errors are still set when the password fails. It then
 * returns false if the password field is absent or invalid. When choosing which field to focus, a
 * password error takes priority over email and phone errors.
 */
package group.flowbird.mpp.validation.fieldsValidator

import android.content.Context
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.validation.inputLayout.PasswordInputLayoutValidator
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout

open class BasePrivateRegistrationFieldValidator(
    context: Context,
    passwordInputLayout: PasswordTextInputLayout?,
    emailInputLayout: TextInputLayout?,
    phoneInputLayout: TextInputLayout?
) : BaseRegistrationFieldValidator(
    context, emailInputLayout, phoneInputLayout
) {

    /**
     * Built on first access. It stays null when no password layout was given, and then validate
     * always returns false.
     */
    private val passwordValidator: PasswordInputLayoutValidator? by lazy {
        passwordInputLayout?.let {
            PasswordInputLayoutValidator(context, it, true)
        }
    }

    override fun getFirstErrorEditText(): EditText? {
        val passwordValidator = this.passwordInputLayoutValidator
        return if (passwordValidator != null && passwordValidator.hasError()) {
            passwordValidator.editText
        } else super.getFirstErrorEditText()
    }

    protected val passwordInputLayoutValidator: PasswordInputLayoutValidator?
        get() = passwordValidator

    override fun validate(): Boolean {
        // Called before the password check so email and phone errors are shown even when the
        // password fails.
        val isEmailAndPhoneValid = super.validate()
        val passwordInputLayoutValidator = this.passwordInputLayoutValidator
        // A missing password field counts as invalid.
        return if (passwordInputLayoutValidator == null || !passwordInputLayoutValidator.validate()) {
            false
        } else isEmailAndPhoneValid
    }
}
