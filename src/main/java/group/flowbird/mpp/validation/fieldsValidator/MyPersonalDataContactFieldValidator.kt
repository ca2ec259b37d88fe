/*
 * Validates the personal data contact form: first and last name, gender and date of birth. Each
 * validator is created only when its layout is given. validate runs every present one and combines
 * the results, and absent fields count as valid.
 */
package group.flowbird.mpp.validation.fieldsValidator

import android.content.Context
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.validation.Validator
import group.flowbird.mpp.validation.inputLayout.EmptyInputLayoutValidator
import group.flowbird.mpp.validation.inputLayout.PersonalNameFieldValidator

class MyPersonalDataContactFieldValidator(context: Context, firstNameInputLayout: TextInputLayout?, lastNameInputLayout: TextInputLayout?, dateOfBirthLayout: TextInputLayout?, genderInputLayout: TextInputLayout?) : Validator {
    /**
     * The name fields hold PersonalNameFieldValidator instances under this wider declared type.
     */
    private var firstNameValidator: EmptyInputLayoutValidator? = null
    private var lastNameValidator: EmptyInputLayoutValidator? = null
    private var genderValidator: EmptyInputLayoutValidator? = null
    private var dateOfBirthValidator: EmptyInputLayoutValidator? = null

    init {
        firstNameInputLayout?.let {
            firstNameValidator = PersonalNameFieldValidator(
                context,
                firstNameInputLayout,
                R.string.business_registration_responsible_first_name_missing_error_message,
                true
            )
        }

        lastNameInputLayout?.let {
            lastNameValidator = PersonalNameFieldValidator(
                context,
                lastNameInputLayout,
                R.string.business_registration_responsible_last_name_missing_error_message,
                true
            )
        }

        genderInputLayout?.let {
            genderValidator = EmptyInputLayoutValidator(
                context,
                genderInputLayout,
                R.string.registration_gender_text_field_error_label_text
            )
        }

        dateOfBirthLayout?.let {
            dateOfBirthValidator = EmptyInputLayoutValidator(
                context,
                dateOfBirthLayout,
                R.string.registration_dob_text_field_error_label_text
            )
        }
    }

    override fun validate(): Boolean {
        // Without a first name validator the start value is true.
        var isValid = firstNameValidator?.validate() ?: true
        // validate() runs before the "&&", so each field is checked and shows its error even when
        // an earlier one failed. A null validator skips the step and leaves isValid unchanged.
        lastNameValidator?.validate()?.let { isValid = isValid && it }
        genderValidator?.validate()?.let { isValid = isValid && it }
        dateOfBirthValidator?.validate()?.let { isValid = isValid && it }

        return isValid
    }
}
