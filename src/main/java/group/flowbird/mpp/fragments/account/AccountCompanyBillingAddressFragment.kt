/*
 * Shows and edits the company billing address of the current customer in the shared address form.
 * When the base class asks for address data, the fields are filled from the organization's address
 * before the base setup runs. On save, the form is written into a clone of the current customer,
 * and that clone is handed to the base update. The country code and the region state live in
 * fields shared with the base class, not in text inputs.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.view.View
import group.flowbird.mpp.R
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.modifyers.ExistBusinessCustomerModifier
import group.flowbird.mpp.views.viewFields.MTextInputLayout
import java.util.Locale

class AccountCompanyBillingAddressFragment: BaseAddressFragment() {
    private var modifier: ExistBusinessCustomerModifier? = null

    private fun populateBillingAddress() {
        addressBinding.addressTitle.text = getTranslatedString(R.string.my_account_company_information_billing_address_section_title_text)
        val customer = repository.accountRepository.currentCustomer
        // If the customer, its organization or the address is null, no field is filled and the
        // shared country and region values keep whatever they held before.
        var wrapper = customer?.organization?.address
        if(wrapper != null) {
            addressBinding.tiHouse.editText?.setText(wrapper.streetNumber ?: "")
            addressBinding.tiAddress.editText?.setText(wrapper.streetName ?: "")
            addressBinding.tiZipCode.editText?.setText(wrapper.postalCode ?: "")
            addressBinding.tiCity.editText?.setText(wrapper.addressLocality ?: "")
            // A null or empty stored country falls back to the customer's favourite country code,
            // so addressCountry "" with favourite "FR" gives "FR".
            baseAddressCountryCode = if (wrapper.addressCountry.isNullOrEmpty()) customer?.favouriteCountryCode else wrapper.addressCountry
            // The code is shown as a country name through a Locale built with no language, so only
            // its country part sets the display name.
            baseAddressCountryCode?.let { code ->
                val locispa: Locale? = Locale("", code)
                addressBinding.tiCountry.editText?.setText(locispa?.displayCountry)
            }

            baseAddressRegionState = wrapper.addressRegionState
        }
    }

    /**
     * Writes the form values into the given copy's organization address in place, and does nothing
     * when the organization or its address is null.
     */
    private fun readBillingAddressFromForm(copy: CustomerModel) {
        copy.organization?.let {
            copy.organization?.address?.let { addr ->
                addr.postalCode = view?.findViewById<MTextInputLayout>(R.id.tiZipCode)?.editText?.text.toString()
                addr.streetNumber = view?.findViewById<MTextInputLayout>(R.id.tiHouse)?.editText?.text.toString()
                addr.streetName = view?.findViewById<MTextInputLayout>(R.id.tiAddress)?.editText?.text.toString()
                addr.addressLocality = view?.findViewById<MTextInputLayout>(R.id.tiCity)?.editText?.text.toString()
                addr.addressCountry = baseAddressCountryCode
                // Joins the two values just written with one space, so number "12" and name "Main
                // St" give "12 Main St".
                addr.streetAddress = "${addr.streetNumber} ${addr.streetName}"
                // The region state is overwritten only while the state picker is shown; when it is
                // hidden, the stored value stays.
                if (addressBinding.tiState.visibility == View.VISIBLE) {
                    addr.addressRegionState = addressBinding.pickStateInput.selectedValue
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let { context ->
            modifier = ExistBusinessCustomerModifier(context, view)
        }
    }

    override fun setupAddressData() {
        // The fields and shared values are set before the base setup runs.
        populateBillingAddress()
        super.setupAddressData()
    }

    /**
     * The passed customer is ignored and the edits go onto clone() of the repository's current
     * customer. Nothing is updated when there is no current customer or when clone returns null.
     */
    override fun updateCustomer(customer: CustomerModel?) {
        repository.accountRepository.currentCustomer?.let { current ->
            current.clone()?.let {
                readBillingAddressFromForm(it)
                super.updateCustomer(it)
            }
        }
    }
}
