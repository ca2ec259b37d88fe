/*
 * Copies an existing customer's organization into the inherited business-customer input fields,
 * the reverse of the parent's read path. The same field references from the parent's constructor
 * are written here, so reading them back gives the same values.
 */
package group.flowbird.mpp.modifyers

import android.content.Context
import android.view.View
import group.flowbird.mpp.model.customer.AddressModel
import group.flowbird.mpp.model.customer.CustomerModel

class ExistBusinessCustomerModifier(context: Context, view: View): NewBusinessCustomerModifier(context, view) {
    private fun fillAddressFields(postalAddress: AddressModel) {
        // Each setText is skipped when the layout or its editText is null, leaving that field
        // unchanged.
        addressInputField?.editText?.setText(postalAddress.streetAddress)
        postalCodeInputField?.editText?.setText(postalAddress.postalCode)
        cityInputField?.editText?.setText(postalAddress.addressLocality)
    }

    fun fillOrganizationFields(customer: CustomerModel) {
        // With no organization nothing is filled, and the fields keep their current text.
        customer.organization?.let {
            companyNameInputField?.editText?.setText(it.name)
            identificationNumberInputField?.editText?.setText(it.identificationNumber)
            vatNumberInputField?.editText?.setText(it.vatID)
            fillAddressFields(it.getAddress())
        }
    }
}
