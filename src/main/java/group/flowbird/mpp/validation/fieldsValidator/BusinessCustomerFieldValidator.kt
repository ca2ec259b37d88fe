/*
 * Validates that the company name, address, postal code and city fields of a business customer
 * form are not empty. Each validator is a lateinit property that is set only when its layout was
 * given. Every use therefore checks isInitialized first. An absent field counts as valid in
 * validate and is never chosen for focus. After validation, requestFocusToFirstErrorField focuses
 * the first field, in form order, that has an error.
 */
package group.flowbird.mpp.validation.fieldsValidator

import android.content.Context
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.validation.Validator
import group.flowbird.mpp.validation.inputLayout.EmptyInputLayoutValidator

class BusinessCustomerFieldValidator(
    context: Context,
    companyNameInputField: TextInputLayout?,
    addressInputField: TextInputLayout?,
    postalCodeInputField: TextInputLayout?,
    cityInputField: TextInputLayout?
) : Validator {

    /**
     * Left uninitialized when the matching layout is null; reading it without the isInitialized
     * check would throw UninitializedPropertyAccessException.
     */
    private lateinit var companyNameValidator: EmptyInputLayoutValidator
    private lateinit var addressValidator: EmptyInputLayoutValidator
    private lateinit var postalCodeValidator: EmptyInputLayoutValidator
    private lateinit var cityValidator: EmptyInputLayoutValidator

    init {
        companyNameInputField?.let {
            companyNameValidator = EmptyInputLayoutValidator(
                context,
                companyNameInputField,
                R.string.business_registration_company_name_missing_error_message
            )
        }
        addressInputField?.let {
            addressValidator = EmptyInputLayoutValidator(
                context,
                addressInputField,
                R.string.business_registration_address_missing_error_message
            )
        }
        postalCodeInputField?.let {
            postalCodeValidator = EmptyInputLayoutValidator(
                context,
                postalCodeInputField,
                R.string.business_registration_postal_code_missing_error_message
            )
        }
        cityInputField?.let {
            cityValidator = EmptyInputLayoutValidator(
                context,
                cityInputField,
                R.string.business_registration_company_locality_address_missing_error_message
            )
        }
    }

    fun getFirstErrorEditText(): EditText? {
        // The order is company name, address, postal code, city. For example, with address and
        // city both in error, the address EditText is returned.
        return when {
            this::companyNameValidator.isInitialized &&
                    companyNameValidator.hasError() -> companyNameValidator.editText
            this::addressValidator.isInitialized &&
                    addressValidator.hasError() -> addressValidator.editText
            this::postalCodeValidator.isInitialized &&
                    postalCodeValidator.hasError() -> postalCodeValidator.editText
            this::cityValidator.isInitialized &&
                    cityValidator.hasError() -> cityValidator.editText
            else -> null
        }
    }

    fun requestFocusToFirstErrorField() {
        // Nothing happens when no field has an error. Unlike the registration validator, focus is
        // not cleared and the cursor is not moved.
        val errorEditText = getFirstErrorEditText()?:return
        errorEditText.requestFocus()
    }


    override fun validate(): Boolean {
        // Every field is validated so that all errors are shown at once.
        val isCompanyNameValid = !this::companyNameValidator.isInitialized || companyNameValidator.validate()
        val isAddressValid = !this::addressValidator.isInitialized || addressValidator.validate()
        val isPostalCodeValid = !this::postalCodeValidator.isInitialized || postalCodeValidator.validate()
        val isCityValid = !this::cityValidator.isInitialized || cityValidator.validate()
        return isCompanyNameValid
                && isAddressValid
                && isPostalCodeValid
                && isCityValid
    }
}
