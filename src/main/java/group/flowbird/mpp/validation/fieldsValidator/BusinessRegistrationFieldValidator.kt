/*
 * Extends the base email and phone registration checks with an optional business customer
 * validator and an optional password validator. validate runs every present check and combines the
 * results, and getFirstErrorEditText picks a field to focus in a fixed priority.
 */
package group.flowbird.mpp.validation.fieldsValidator

import android.content.Context
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.validation.inputLayout.PasswordInputLayoutValidator
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout

class BusinessRegistrationFieldValidator(
    context: Context,
    emailInputField: TextInputLayout?,
    phoneInputField: TextInputLayout?,
    private val businessCustomerValidator: BusinessCustomerFieldValidator?,
    passwordInputField: PasswordTextInputLayout?
) : BaseRegistrationFieldValidator(context, emailInputField, phoneInputField) {

    /**
     * This stays null when no password layout is passed, and then the password is neither
     * validated nor focused.
     */
    private var passwordValidator: PasswordInputLayoutValidator? = null

    init {
        if (passwordInputField != null) {
            passwordValidator = PasswordInputLayoutValidator(context, passwordInputField, true)
        }
    }

    override fun validate(): Boolean {
        var isValid = super.validate()
        // it.validate() is called before "&& isValid", so the business checks run even when the
        // base checks already failed.
        businessCustomerValidator?.let { isValid = it.validate() && isValid }
        passwordValidator?.let { isValid = it.validate() && isValid }
        return isValid
    }

    override fun getFirstErrorEditText(): EditText? {
        // The business customer field wins first, then the base fields. The password field is
        // returned only when it reports an error.
        return businessCustomerValidator?.getFirstErrorEditText() ?: super.getFirstErrorEditText()
        ?: passwordValidator?.editText?.takeIf { passwordValidator?.hasError() == true }
    }
}
