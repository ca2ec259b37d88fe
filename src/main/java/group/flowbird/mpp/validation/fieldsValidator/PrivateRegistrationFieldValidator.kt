/*
 * Checks a private registration form by combining the name, gender and date-of-birth validators
 * built here with the password, mail and phone validators from the base class. Each optional
 * layout passed to the constructor gets its own validator in init. A null layout leaves that
 * validator null, and its field is then skipped. validate runs every check so that each field
 * shows its own error, while the two single-field methods refresh one field without touching the
 * others.
 */
package group.flowbird.mpp.validation.fieldsValidator

import android.content.Context
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.validation.inputLayout.EmptyInputLayoutValidator
import group.flowbird.mpp.validation.inputLayout.PersonalNameFieldValidator
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout

class PrivateRegistrationFieldValidator(
    context: Context,
    firstNameInputLayout: TextInputLayout?,
    lastNameInputLayout: TextInputLayout?,
    passwordInputLayout: PasswordTextInputLayout?,
    mailInputLayout: TextInputLayout?,
    phoneInputLayout: TextInputLayout?,
    dateOfBirthLayout: TextInputLayout?,
    genderInputLayout: TextInputLayout?,
) : BasePrivateRegistrationFieldValidator(context, passwordInputLayout, mailInputLayout, phoneInputLayout) {

    private var firstNameValidator: PersonalNameFieldValidator? = null
    private var lastNameValidator: PersonalNameFieldValidator? = null
    private var genderValidator: EmptyInputLayoutValidator? = null
    private var dateOfBirthValidator: EmptyInputLayoutValidator? = null

    init {
        firstNameInputLayout?.let { field ->
            firstNameValidator = PersonalNameFieldValidator(
                context,
                field,
                R.string.business_registration_responsible_first_name_missing_error_message,
                true
            )
        }

        lastNameInputLayout?.let { field ->
            lastNameValidator = PersonalNameFieldValidator(
                context,
                field,
                R.string.business_registration_responsible_last_name_missing_error_message,
                true
            )
        }

        genderInputLayout?.let { field ->
            genderValidator = EmptyInputLayoutValidator(
                context,
                field,
                R.string.registration_gender_text_field_error_label_text
            )
        }

        dateOfBirthLayout?.let { field ->
            dateOfBirthValidator = EmptyInputLayoutValidator(
                context,
                field,
                R.string.registration_dob_text_field_error_label_text
            )
        }
    }

    override fun validate(): Boolean {
        // The later checks still run after a failure, so every invalid field gets its error at
        // once, and a missing first-name validator counts as valid. For example, an empty gender
        // with everything else correct still runs every check and returns false.
        var valid = firstNameValidator?.validate() ?: true
        if (lastNameValidator?.validate()?.not() == true) valid = false
        // The visibility flag is tested first, so the phone validator does not run at all while
        // the phone field is hidden.
        if (getUiParams().isPhoneNumberVisibilityEnabled && phoneInputLayoutValidator.validate().not()) valid = false
        if (mailInputLayoutValidator.validate().not()) valid = false
        if (passwordInputLayoutValidator?.validate()?.not() == true) valid = false
        if (genderValidator?.validate()?.not() == true) valid = false
        if (dateOfBirthValidator?.validate()?.not() == true) valid = false

        return valid
    }

    /**
     * Runs only the date-of-birth check so that its error text updates on its own, and does
     * nothing when no layout was given.
     */
    fun validateDayOfBirthInputField() {
        dateOfBirthValidator?.validate()
    }

    fun validateGenderInputField() {
        genderValidator?.validate()
    }
}
