/*
 * Fills the billing address form from the address the view model publishes and writes the edited
 * fields back onto the current customer before the inherited update runs. Before each update it
 * keeps a copy of the customer's existing address. If the update request fails, it puts that copy
 * back on the current customer, so the stored address does not keep the unsent edits. The country
 * shown falls back to the customer's favourite country when the address has none. The bottom
 * button's enabled state comes from the view model's change check on the current field values.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import group.flowbird.mpp.model.customer.AddressModel
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.viewModel.account.BillingAddressViewModel
import java.util.Locale

class BillingAddressFragment : BaseAddressFragment() {

    /**
     * The view model is built through the inherited viewModelFactory and scoped to this fragment.
     */
    private val viewModel: BillingAddressViewModel by viewModels { viewModelFactory }
    // Address as it was before the update, restored if the update request fails
    private var billingAddress = AddressModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
    }

    private fun initViewModel() {
        // The observer is tied to the view lifecycle, so the form is refilled on each new address
        // only while the view exists.
        viewModel.address.observe(viewLifecycleOwner, Observer<AddressModel?>
        { fillAddressFields(it) })
    }

    override fun onUpdateCustomerRequestError() {
        // This undoes copyFieldsToCustomer by restoring the address saved in updateCustomer. It
        // does nothing when there is no current customer or person.
        repository.accountRepository.getCurrentCustomer()?.person?.setAddress(billingAddress)
    }

    private fun fillAddressFields(address: AddressModel?) {
        val customer = repository.accountRepository.getCurrentCustomer()
        address?.let {
            addressBinding.tiHouse.editText?.setText(it.streetNumber ?: "")
            addressBinding.tiAddress.editText?.setText(it.streetName ?: "")
            addressBinding.tiZipCode.editText?.setText(it.postalCode ?: "")
            addressBinding.tiCity.editText?.setText(it.addressLocality ?: "")
            // A null or empty addressCountry falls back to favouriteCountryCode. For example, an
            // addressCountry of "" with a favourite of "FR" gives "FR".
            baseAddressCountryCode =
                if (it.addressCountry.isNullOrEmpty()) {
                    customer?.favouriteCountryCode
                } else {
                    it.addressCountry
                }
            baseAddressCountryCode?.let {
                // A Locale with an empty language and the code as its country yields the country's
                // display name in the default locale. The raw code goes into contentDescription,
                // which updateButtonBottomState reads as the country value.
                val countryName = Locale("", it.toString()).displayCountry
                addressBinding.tiCountry.editText?.setText(countryName)
                addressBinding.tiCountry.contentDescription = it.toString()
            }
            baseAddressRegionState = it.getAddressRegionState()
        }
        // This is called even for a null address, so the button state is always refreshed after an
        // emission.
        updateButtonBottomState()
    }

    private fun copyFieldsToCustomer(customer: CustomerModel) {
        addressBinding.apply {
            customer.updatePostalCode(tiZipCode.editText?.text?.toString())
            customer.updateStreetNumber(tiHouse.editText?.text?.toString())
            customer.updateStreet(tiAddress.editText?.text?.toString())
            customer.updateCityOfResidence(tiCity.editText?.text?.toString())
            // The country is written only when a code is set. The state is written only when the
            // state field is visible, so a hidden state picker leaves the customer's state
            // untouched.
            if (!TextUtils.isEmpty(baseAddressCountryCode)) customer.updateCountryOfResidence(baseAddressCountryCode)
            if (tiState.visibility == View.VISIBLE) {
                customer.updateStateOfResidence(addressBinding.pickStateInput.selectedValue)
            }
        }
    }
    override fun updateCustomer(customer: CustomerModel?) {
        customer?.let {
            // The copy is taken before the form values are written onto the same customer, so it
            // holds the address as it was before the edit.
            billingAddress =  it.person.getAddress().copy()
            customer?.let { copyFieldsToCustomer(it) }
            super.updateCustomer(it)
        }
    }

    override fun updateButtonBottomState() {
        // The country argument is the code from contentDescription, not the translated name shown
        // in the field.
        val isEnabled = viewModel.hasChanges(
            addressBinding.tiCountry.contentDescription?.toString() ?: "",
            state = addressBinding.tiState.editText?.text.toString(),
            zipCode = addressBinding.tiZipCode.editText?.text.toString(),
            buildingNum = addressBinding.tiHouse.editText?.text.toString(),
            street = addressBinding.tiAddress.editText?.text.toString(),
            city = addressBinding.tiCity.editText?.text.toString()
        )
        addressBinding.button.root.isEnabled = isEnabled
    }
}
