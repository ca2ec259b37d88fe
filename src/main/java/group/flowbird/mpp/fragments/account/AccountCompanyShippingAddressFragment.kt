/*
 * Shows and edits the company delivery address of the current customer in the shared address form.
 * The organization's delivery address fills the fields before the base setup runs. On save, the
 * form is written into a clone of the current customer, and that clone goes to the base update.
 */
package group.flowbird.mpp.fragments.account

import android.view.View
import group.flowbird.mpp.R
import group.flowbird.mpp.model.customer.CustomerModel
import java.util.Locale

class AccountCompanyShippingAddressFragment: BaseAddressFragment() {

    private fun populateShippingAddress() {
        addressBinding.addressTitle.text = getTranslatedString(R.string.my_account_company_information_shipping_address_section_title_text)
        val customer = repository.accountRepository.currentCustomer
        // If the customer, its organization or the delivery address is null, nothing is filled and
        // the shared country and region values are left as they were.
        var wrapper = customer?.organization?.deliverAddress
        if(wrapper != null) {
            addressBinding.tiHouse.editText?.setText(wrapper.streetNumber ?: "")
            addressBinding.tiAddress.editText?.setText(wrapper.streetName ?: "")
            addressBinding.tiZipCode.editText?.setText(wrapper.postalCode ?: "")
            addressBinding.tiCity.editText?.setText(wrapper.addressLocality ?: "")
            // A null or empty stored country falls back to the customer's favourite country code.
            baseAddressCountryCode = if (wrapper.addressCountry.isNullOrEmpty()) customer?.favouriteCountryCode else wrapper.addressCountry
            baseAddressCountryCode?.let { code ->
                val locispa: Locale? = Locale("", code)
                addressBinding.tiCountry.editText?.setText(locispa?.displayCountry)
            }

            baseAddressRegionState = wrapper.addressRegionState
        }
    }

    /**
     * Reads the text straight from the binding, so a field with no edit text leaves the matching
     * address part null.
     */
    private fun readShippingAddressFromForm(copy: CustomerModel) {
        copy.organization?.let {
            copy.organization?.deliverAddress?.let {addr ->
                addr.postalCode = addressBinding.tiZipCode.editText?.text?.toString()
                addr.streetNumber = addressBinding.tiHouse.editText?.text?.toString()
                addr.streetName = addressBinding.tiAddress.editText?.text?.toString()
                addr.addressLocality = addressBinding.tiCity.editText?.text?.toString()
                addr.addressCountry = baseAddressCountryCode

                if (addressBinding.tiState.visibility == View.VISIBLE) {
                    // While the picker is shown, the picked state is also applied to the
                    // customer's state of residence, not only to this address.
                    copy.updateStateOfResidence(addressBinding.pickStateInput.selectedValue)
                    addr.addressRegionState = addressBinding.pickStateInput.selectedValue
                }
                // Built last from the new number and name, so "5" and "High St" give "5 High St".
                addr.streetAddress = "${addr.streetNumber} ${addr.streetName}"
            }
        }
    }

    override fun setupAddressData() {
        populateShippingAddress()
        super.setupAddressData()
    }

    override fun updateCustomer(customer: CustomerModel?) {
        // The argument is ignored and the form goes onto clone() of the current customer. There is
        // no update without a current customer or when clone returns null.
        repository.accountRepository.currentCustomer?.let { current ->
            current.clone()?.let {
                readShippingAddressFromForm(it)
                super.updateCustomer(it)
            }
        }
    }
}
