/*
 * Edits the customer's delivery address. setupAddressData fills the form from the repository's
 * current customer before the base setup runs. updateCustomer copies the form into a clone of that
 * customer and hands the clone to the base update. The country and region codes are kept in
 * base-class fields between these two steps.
 */
package group.flowbird.mpp.fragments.account

import android.view.View
import group.flowbird.mpp.R
import group.flowbird.mpp.model.customer.CustomerModel

import java.util.Locale

class ShippingAddressFragment : BaseAddressFragment() {

    override fun setupAddressData() {
        populateAddressFields()
        // The fields are filled before the base setup is called, so the base runs on an already
        // populated form.
        super.setupAddressData()
    }

    private fun populateAddressFields() {

        // Display the title in the layout
        addressBinding.addressTitle.text =
            (getTranslatedString(R.string.my_account_my_personal_data_shipping_address_title_text))

        // Access the current customer's address
        val currentCustomer = repository.accountRepository.currentCustomer
        val address = currentCustomer?.person?.deliverAddress

        // With no delivery address, the form is left untouched.
        address?.let {
            // Fill the input fields with the address data
            addressBinding.tiHouse.editText?.setText(it.streetNumber ?: "")
            addressBinding.tiAddress.editText?.setText(it.streetName ?: "")
            addressBinding.tiZipCode.editText?.setText(it.postalCode ?: "")
            addressBinding.tiCity.editText?.setText(it.addressLocality ?: "")

            // For the country, we use the Locale class
            baseAddressCountryCode = if (it.addressCountry.isNullOrEmpty()) {
                currentCustomer?.favouriteCountryCode
            } else {
                it.addressCountry
            }

            baseAddressCountryCode?.let { countryCode ->
                val locale = Locale("", countryCode)
                addressBinding.tiCountry.editText?.setText(locale.displayCountry)
            }

            // Retrieve the region/state code
            baseAddressRegionState = it.addressRegionState
        }
    }


    /**
     * The parameter is ignored. Without a current customer, the method returns before any update.
     */
    override fun updateCustomer(customer: CustomerModel?) {
        val clonedCustomer =
            repository.accountRepository.currentCustomer
                ?.clone() ?: return  //here we clone the object to ensure we don't modify the main object
        applyFormToCustomer(clonedCustomer)
        super.updateCustomer(clonedCustomer)
    }

    private fun applyFormToCustomer(customer: CustomerModel) {
        val address = customer.person.deliverAddress

        address.postalCode = addressBinding.tiZipCode.editText?.text?.toString()
        address.streetNumber = addressBinding.tiHouse.editText?.text?.toString()
        address.streetName = addressBinding.tiAddress.editText?.text?.toString()
        address.addressLocality = addressBinding.tiCity.editText?.text?.toString()
        address.addressCountry = baseAddressCountryCode

        // The state is written only when its input is visible, so a hidden picker leaves the
        // stored region unchanged.
        if (addressBinding.tiState.visibility == View.VISIBLE) {
            customer.updateStateOfResidence(addressBinding.pickStateInput.selectedValue)
            address.addressRegionState = addressBinding.pickStateInput.selectedValue
        }

        // Concatenates the house number and street name
        address.streetAddress = "${address.streetNumber} ${address.streetName}"
    }

}
