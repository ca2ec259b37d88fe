/*
 * Contract for payer address checks: subclasses implement isValid on a whole customer, plus one
 * address check per customer category.
 */
package group.flowbird.mpp.validation.validator

import group.flowbird.mpp.model.customer.AddressModel
import group.flowbird.mpp.model.customer.CustomerModel

abstract class BasePayerValidator {
    abstract fun isValid(customer: CustomerModel?): Boolean
    protected abstract fun isPersonalAddressValid(address: AddressModel?): Boolean
    protected abstract fun isBusinessAddressValid(address: AddressModel?): Boolean
    protected abstract fun isEmployeeAddressValid(address: AddressModel?): Boolean
}
