/*
 * Validates an account form made of a phone field and a mail field, and exposes the phone
 * validator's parsed number. Lookups by index depend on the order of the list passed to
 * FormValidator, where the phone validator comes first.
 */
package group.flowbird.mpp.validation.form

import android.app.Activity
import com.google.android.material.textfield.TextInputLayout
import com.google.i18n.phonenumbers.Phonenumber
import group.flowbird.mpp.validation.validator.MailValidator
import group.flowbird.mpp.validation.validator.PhoneValidator
import group.flowbird.mpp.views.viewFields.PhoneTextInputLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

class AccountInformationValidator(
    activity: Activity,
    phoneSelectionInputField: PhoneTextInputLayout?,
    mailInputField: TextInputLayout?,
    uiParams: UiParams
) : FormValidator(
    activity, listOf(
        PhoneValidator(phoneSelectionInputField, uiParams),
        MailValidator(mailInputField, uiParams)
    )
) {

    fun getPhoneNumber(): Phonenumber.PhoneNumber? {
        // The cast relies on index 0 holding the PhoneValidator, so reordering the list in the
        // constructor would make it throw ClassCastException.
        return (inputValidators[POSITION_PHONE_VALIDATOR] as PhoneValidator).phoneNumber
    }

    fun validatePhone() {
        inputValidators[POSITION_PHONE_VALIDATOR].validate()
    }

    companion object {
        private const val POSITION_PHONE_VALIDATOR = 0
    }
}
