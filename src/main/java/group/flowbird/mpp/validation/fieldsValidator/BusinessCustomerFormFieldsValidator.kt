/*
 * Builds a validator for each business customer field whose layout is supplied and runs them
 * together, so a single submit shows every field error at once. A missing validator counts as
 * passing, except for the VAT and identification number fields, which fail the form when absent.
 * The number of vehicles is checked only while isValidateNumberOFVehicle is true.
 * requestFocusToFirstErrorField reads the hasError state left by an earlier validate call, so it
 * should follow one.
 */
package group.flowbird.mpp.validation.fieldsValidator

import android.content.Context
import android.text.InputType
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.validation.Validator
import group.flowbird.mpp.validation.inputLayout.AlphanumericValidator
import group.flowbird.mpp.validation.inputLayout.EmptyInputLayoutValidator
import group.flowbird.mpp.validation.inputLayout.PersonalNameFieldValidator
import group.flowbird.mpp.validation.inputLayout.SpecificCompanyIdentificationNumberValidator
import group.flowbird.mpp.validation.inputLayout.TextAlphaNumericValidator
import group.flowbird.mpp.validation.inputLayout.TextInputLayoutValidator
import group.flowbird.mpp.views.viewFields.GenderPiker
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

class BusinessCustomerFormFieldsValidator(
    context: Context,
    uiParams: UiParams,
    companyNameTextInputField: TextInputLayout?,
    vatNumberTextInputField: TextInputLayout?,
    identificationNumberTextInputField: TextInputLayout?,
    postalCodeTextInputField: TextInputLayout?,
    firstNameTextInputField: TextInputLayout?,
    lastNameTextInputField: TextInputLayout?,
    dateOfBirthInputField: TextInputLayout?,
    val genderPickInputField: TextInputLayout?,
    numberOfVehicleInputField: TextInputLayout?
) : Validator {

    private val companyNameValidator: AlphanumericValidator? = createAlphanumericValidator(
        context,
        companyNameTextInputField,
        R.string.business_registration_company_name_missing_error_message
    )

    private val vatNumberValidator: TextAlphaNumericValidator? =
        createTextAlphaNumericValidator(context, vatNumberTextInputField)

    /**
     * The country rule is settled once, at construction, from the favourite country code. For a
     * country that uiParams flags as needing a specific company identification, the edit text is
     * switched to plain text without suggestions and the specific validator is used. Otherwise the
     * generic text alphanumeric validator is used.
     */
    private val identificationNumberValidator: TextInputLayoutValidator? =
        if (uiParams.isSpecificCompanyIdentification(ParkeonUtils.getFavouriteCountryCode(context))) {
            identificationNumberTextInputField?.editText?.inputType = InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            SpecificCompanyIdentificationNumberValidator(context, identificationNumberTextInputField, true)
        } else {
            createTextAlphaNumericValidator(context, identificationNumberTextInputField)
        }

    private val postalCodeValidator: AlphanumericValidator? = createAlphanumericValidator(
        context,
        postalCodeTextInputField,
        R.string.business_registration_postal_code_missing_error_message
    )

    private val firstNameValidator: PersonalNameFieldValidator? = createPersonalNameValidator(
        context,
        firstNameTextInputField,
        R.string.business_registration_responsible_first_name_missing_error_message
    )

    private val lastNameValidator: PersonalNameFieldValidator? = createPersonalNameValidator(
        context,
        lastNameTextInputField,
        R.string.business_registration_responsible_last_name_missing_error_message
    )

    private val dateOfBirthValidator: EmptyInputLayoutValidator? = createEmptyValidator(
        context,
        dateOfBirthInputField,
        R.string.registration_dob_text_field_error_label_text
    )

    private val numberOfVehicleValidator: AlphanumericValidator? = createAlphanumericValidator(
        context,
        numberOfVehicleInputField,
        R.string.business_registration_number_vehicles_missing_error_message
    )

    /**
     * This is null when resources are unavailable. It only decides whether selectedGenderValue
     * reads the picker at all.
     */
    private val genderValues: Array<String>? = context.resources?.getStringArray(R.array.gender_values)

    /**
     * The default false means validate skips the number of vehicles entirely, even when its layout
     * exists.
     */
    var isValidateNumberOFVehicle = false

    /**
     * Each validator runs before "&& isValid", so no check is short-circuited and every field
     * shows its own error. VAT and identification use "== true", so a null validator makes the
     * form invalid rather than passing.
     */
    override fun validate(): Boolean {
        var isValid = isOptionalValid(companyNameValidator)
        isValid = vatNumberValidator?.validate() == true && isValid
        isValid = identificationNumberValidator?.validate() == true && isValid
        isValid = isOptionalValid(postalCodeValidator) && isValid
        isValid = isOptionalValid(firstNameValidator) && isValid
        isValid = isOptionalValid(lastNameValidator) && isValid
        // With the flag false this term is true, so an empty vehicle count cannot fail the form.
        // With it true, a failing check turns the result false.
        isValid = (if (isValidateNumberOFVehicle) { isOptionalValid(numberOfVehicleValidator) } else { true }) && isValid

        isValid = isOptionalValid(genderValidator) && isValid
        isValid = isOptionalValid(dateOfBirthValidator) && isValid
        return isValid
    }

    /**
     * Runs only the date of birth check, for example after a date is picked. The boolean is
     * discarded, so only the field's error display changes.
     */
    fun validateDayOfBirthInputField() {
        dateOfBirthValidator?.validate()
    }

    /**
     * Same as above for gender: it refreshes the field error and ignores the result.
     */
    fun validateGenderInputField() {
        genderValidator?.validate()
    }

    /**
     * A null validator yields true, because "null != false" holds. Only an explicit false fails.
     */
    private fun isOptionalValid(validator: Validator?): Boolean {
        return validator?.validate() != false
    }

    /**
     * Returns "" when the gender values array is null or empty, or when there is no gender layout.
     * Otherwise its edit text must be a GenderPiker, and the picker's selected value is returned
     * as text.
     */
    val selectedGenderValue: String get() {
        val focusedItem =
            if (genderValues.isNullOrEmpty()) {
                ""
            } else {
                genderPickInputField?.let { inputField ->
                    (inputField.editText as GenderPiker).selectedValue.toString()
                }.orEmpty()
            }
        return focusedItem
    }

    /**
     * Does nothing when no listed field has an error.
     */
    fun requestFocusToFirstErrorField() {
        findFirstErrorEditText()?.requestFocus()
    }

    /**
     * Properties initialise in declaration order, so this is created after every validator above.
     * Nothing earlier in construction may rely on it.
     */
    private var genderValidator: EmptyInputLayoutValidator? = createEmptyValidator(
        context,
        genderPickInputField,
        R.string.registration_gender_text_field_error_label_text
    )

    /**
     * Checks fields in form order from company name to last name. Errors on date of birth, gender
     * or number of vehicles are not looked at, so with only those failing the result is null.
     */
    private fun findFirstErrorEditText(): EditText? {
        if (companyNameValidator?.hasError() == true) {
            return companyNameValidator.editText
        } else if (vatNumberValidator?.hasError() == true) {
            return vatNumberValidator.editText
        } else if (identificationNumberValidator?.hasError() == true) {
            return identificationNumberValidator.editText
        } else if (postalCodeValidator?.hasError() == true) {
            return postalCodeValidator.editText
        } else if (firstNameValidator?.hasError() == true) {
            return firstNameValidator.editText
        } else if (lastNameValidator?.hasError() == true) {
            return lastNameValidator.editText
        }
        return null
    }

    /**
     * The four factories share one rule: they return null when the layout or context is null, and
     * the callers treat null as "field not present".
     */
    private fun createEmptyValidator(
        context: Context?,
        textInputField: TextInputLayout?,
        textRestId: Int
    ): EmptyInputLayoutValidator? {
        return if (textInputField == null || context == null) {
            null
        } else {
            EmptyInputLayoutValidator(context, textInputField, textRestId)
        }
    }

    private fun createPersonalNameValidator(
        context: Context?,
        textInputField: TextInputLayout?,
        textRestId: Int
    ): PersonalNameFieldValidator? {
        return if (textInputField == null || context == null) {
            null
        } else {
            // Unlike the empty check, this passes true as the extra flag to the name validator.
            PersonalNameFieldValidator(context, textInputField, textRestId, true)
        }
    }

    private fun createAlphanumericValidator(
        context: Context?,
        textInputField: TextInputLayout?,
        textRestId: Int
    ): AlphanumericValidator? {
        return if (textInputField == null || context == null) {
            null
        } else {
            AlphanumericValidator(context, textInputField, textRestId)
        }
    }

    private fun createTextAlphaNumericValidator(
        context: Context?,
        textInputField: TextInputLayout?
    ): TextAlphaNumericValidator? {
        return if (textInputField == null || context == null) {
            null
        } else {
            TextAlphaNumericValidator(context, textInputField, true)
        }
    }
}
