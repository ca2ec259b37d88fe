/*
 * Checks a customer's address by category. Personal customers use their own address, business
 * customers use the organization's address or else the personal one, employees always pass, and a
 * null customer or any other category fails. An address passes when its street number is non-empty
 * and its postal code holds only ASCII letters and digits, with no length cap.
 */
package group.flowbird.mpp.validation.validator

import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.model.customer.AddressModel
import group.flowbird.mpp.model.customer.CustomerModel
import java.util.regex.Pattern

/**
 *  Default payer validator
 *
 * Validates street number and postal code of the account owner or the organization.
 */
class DefaultPayerValidator : BasePayerValidator() {

    companion object {
        /**
         * Matches one or more characters of any kind, including whitespace and newlines;
         * Pattern.matches needs a whole-string match, so " " passes and "" fails.
         */
        internal const val STRING_PATTERN = "[\\s\\S]{1,}"
        /**
         * Example: "75001" passes, while "SW1A 1AA" fails on the space.
         */
        internal const val POSTAL_CODE_PATTERN = "[A-Za-z0-9]{1,}"
    }

    override fun isValid(customer: CustomerModel?): Boolean {
        return if (customer != null)
            when (customer.customerCategory) {
                CustomerCategory.PERSONAL -> isPersonalAddressValid(customer.person.address)
                CustomerCategory.BUSINESS -> isBusinessAddressValid(customer.organization?.address ?: customer.person.address)
                CustomerCategory.EMPLOYEE -> isEmployeeAddressValid(null)
                else -> false
            }
        else
            false
    }

    override fun isPersonalAddressValid(address: AddressModel?): Boolean {
        return if (address == null) {
            false
        } else {
            // address
            val number = address.streetNumber
            val isNumberOk = number != null && Pattern.matches(STRING_PATTERN, number)
            // postal code
            val postalCode = address.postalCode
            val isPostalCodeOk = postalCode != null && Pattern.matches(POSTAL_CODE_PATTERN, postalCode)

            // summary
            isNumberOk && isPostalCodeOk
        }
    }

    override fun isBusinessAddressValid(address: AddressModel?): Boolean {
        return isPersonalAddressValid(address)
    }

    override fun isEmployeeAddressValid(address: AddressModel?): Boolean {
        return true
    }

}
