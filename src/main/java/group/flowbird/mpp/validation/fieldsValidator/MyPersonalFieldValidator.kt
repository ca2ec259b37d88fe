/*
 * Checks that the first and last name inputs are valid names. It passes false as the name
 * validator's flag, where the other form validators pass true, and it does not implement
 * Validator.
 */
package group.flowbird.mpp.validation.fieldsValidator

import android.content.Context
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.validation.inputLayout.AlphanumericValidator
import group.flowbird.mpp.validation.inputLayout.PersonalNameFieldValidator

class MyPersonalFieldValidator(context: Context, firstNameInputField: TextInputLayout, lastNameInputField: TextInputLayout) {

    /**
     * It is declared nullable, but it is always constructed here, so the null branches in validate
     * are never taken.
     */
    private val firstNameValidator: AlphanumericValidator? = PersonalNameFieldValidator(
        context,
        firstNameInputField,
        R.string.business_registration_responsible_first_name_missing_error_message,
        false
    )

    private val lastNameValidator: AlphanumericValidator? = PersonalNameFieldValidator(
        context,
        lastNameInputField,
        R.string.business_registration_responsible_last_name_missing_error_message,
        false
    )

    fun validate(): Boolean {
        // The first name is validated into a local first, so both fields run and show errors
        // before the results are combined.
        val isFirstNameValid = firstNameValidator?.validate() != false
        return lastNameValidator?.validate() != false && isFirstNameValid
    }
}
