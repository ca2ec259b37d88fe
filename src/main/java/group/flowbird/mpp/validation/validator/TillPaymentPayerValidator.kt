/*
 * Applies the same category dispatch and address rules as the default payer validator, but caps
 * lengths: the street number may have 1 to 100 characters of any kind, and the postal code 1 to 16
 * ASCII letters or digits. Employees always pass, and business customers fall back to the personal
 * address when the organization or its address is null. A null customer or any other category
 * fails.
 */
package group.flowbird.mpp.validation.validator

import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.model.customer.AddressModel
import group.flowbird.mpp.model.customer.CustomerModel
import java.util.regex.Pattern

class TillPaymentPayerValidator : BasePayerValidator() {

    companion object {
        /**
         * Example: a 101-character street number fails here but passes the default validator.
         */
        internal const val STRING_PATTERN = "[\\s\\S]{1,100}"
        /**
         * Example: a 17-character postal code fails here but passes the default validator.
         */
        internal const val POSTAL_CODE_PATTERN = "[A-Za-z0-9]{1,16}"
    }

    override fun isValid(customer: CustomerModel?): Boolean {
        return if (customer != null) {
            when (customer.customerCategory) {
                CustomerCategory.PERSONAL -> isPersonalAddressValid(customer.person.address)
                CustomerCategory.BUSINESS -> isBusinessAddressValid(
                    customer.organization?.address ?: customer.person.address
                )
                CustomerCategory.EMPLOYEE -> isEmployeeAddressValid(null)
                else -> false
            }
        } else {
            false
        }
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
