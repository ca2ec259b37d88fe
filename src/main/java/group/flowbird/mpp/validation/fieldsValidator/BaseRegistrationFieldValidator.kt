/*
 * Validates the email and phone input layouts of a registration form. Both validators are built
 * once at construction, together with UI parameters from UiParamsPresenter. Those parameters
 * decide whether the phone field is checked and whether an email error counts when choosing a
 * field to focus. After validate, requestFocusToFirstErrorField moves focus to the first field in
 * error, or clears the current focus when no field is in error. Subclasses extend
 * getFirstErrorEditText and reuse the protected accessors.
 */
package group.flowbird.mpp.validation.fieldsValidator

import android.app.Activity
import android.content.Context
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.google.i18n.phonenumbers.Phonenumber
import group.flowbird.mpp.validation.Validator
import group.flowbird.mpp.validation.inputLayout.MailInputLayoutValidator
import group.flowbird.mpp.validation.validator.PhoneValidator
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

open class BaseRegistrationFieldValidator(
    private val context: Context,
    emailInputLayout: TextInputLayout?,
    phoneInputLayout: TextInputLayout?
) : Validator {

    private val mailValidator: MailInputLayoutValidator
    private val uiParams: UiParams
    private val phoneValidator: PhoneValidator

    init {
        mailValidator = MailInputLayoutValidator(context, emailInputLayout, true)
        uiParams = UiParamsPresenter().uiParams
        phoneValidator = PhoneValidator(phoneInputLayout, uiParams)
    }

    private fun clearCurrentFocus() {
        // Clearing focus needs an Activity; for any other context the focus is left as it is.
        if (this.context is Activity) {
            val currentFocus = this.context.currentFocus
            currentFocus?.clearFocus()
        }
    }

    protected open fun getFirstErrorEditText(): EditText? {
        return when {
            // An email error is skipped here when email visibility is off, so a phone error can be
            // chosen instead.
            mailValidator.hasError() && this.uiParams.isEmailVisibilityEnabled -> mailValidator.editText
            phoneValidator.hasError() -> phoneValidator.editText
            else -> null
        }
    }

    protected val mailInputLayoutValidator get() = mailValidator

    protected val phoneInputLayoutValidator get() = phoneValidator

    fun getPhoneNumber(): Phonenumber.PhoneNumber? {
        return phoneValidator.phoneNumber
    }

    protected fun getUiParams() = uiParams

    protected fun hasCurrentErrors(): Boolean {
        return this.mailValidator.hasError() || this.phoneValidator.hasError()
    }

    fun requestFocusToFirstErrorField() {
        val errorEditText = getFirstErrorEditText()
        if (errorEditText != null) {
            errorEditText.requestFocus()
            // Puts the cursor at the end of the existing text.
            errorEditText.setSelection(errorEditText.text.length)
            return
        }
        clearCurrentFocus()
    }

    fun updateCountryCode() {
        phoneValidator.phoneNumber?.let { this.phoneValidator.validate() }
    }

    override fun validate(): Boolean {
        // The phone is validated before the email early return, so its error is still shown when
        // the email fails.
        val isPhoneValid = if (uiParams.isPhoneNumberVisibilityEnabled) phoneValidator.validate() else true
        if (!mailValidator.validate()) return false
        return isPhoneValid
    }
}
