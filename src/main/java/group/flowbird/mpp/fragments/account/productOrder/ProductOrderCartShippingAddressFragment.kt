/*
 * Lets the user edit the shipping address for a product order cart. Setup fills the shared address
 * form in one of two ways. If onCreate received an address in its arguments, that address is used.
 * Otherwise setupAddressData picks one of the current customer's stored addresses, by customer
 * category and by whether a delivery address country is set. Each fill helper writes the street,
 * number, postcode and city, and sets the base class country code and region state. The action
 * button starts disabled until a watched field changes. updateCustomer turns the form into a new
 * AddressModel, emits it to the repository, shows a success snackbar and navigates back.
 */
package group.flowbird.mpp.fragments.account.productOrder

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fragments.account.BaseAddressFragment
import group.flowbird.mpp.model.customer.AddressModel
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.views.viewFields.MTextInputLayout
import java.util.Locale

class ProductOrderCartShippingAddressFragment : BaseAddressFragment() {

    /**
     * Address handed in through the arguments, then replaced by each collectAddressFromForm call.
     * While it is non-null, setupAddressData fills the form from it instead of from the customer
     * profile.
     */
    private var savedAddress: AddressModel? = null

    /**
     * Fills from the person's main address and, unlike the other fill helpers, leaves the section
     * title unchanged. Nothing is written when the person or the address is null.
     */
    private fun fillFromPersonAddress() {
        val b = addressBinding
        val currentCustomer = repository.accountRepository.currentCustomer
        val currentAddress = currentCustomer?.person?.address
        if (currentAddress != null) {
            b.tiHouse.editText?.setText(currentAddress.streetNumber ?: "")
            b.tiAddress.editText?.setText(currentAddress.streetName ?: "")
            b.tiZipCode.editText?.setText(currentAddress.postalCode ?: "")
            b.tiCity.editText?.setText(currentAddress.addressLocality ?: "")
            // A null or empty address country falls back to the customer's favourite country. For
            // example, an addressCountry of "" with a favouriteCountryCode of "DE" gives "DE".
            baseAddressCountryCode = when {
                currentAddress.addressCountry.isNullOrEmpty() -> {
                    currentCustomer?.favouriteCountryCode
                }
                else -> currentAddress.addressCountry
            }
            if (baseAddressCountryCode != null) {
                // An empty language with only a country code makes displayCountry return the
                // country's name in the default locale, for example "FR" gives "France" under an
                // English locale. If both codes are null, the country field keeps its current
                // text.
                val locale = Locale("", baseAddressCountryCode!!)
                b.tiCountry.editText?.setText(locale.displayCountry)
            }
            baseAddressRegionState = currentAddress.addressRegionState
        }
    }

    /**
     * Used for business customers whose organization delivery address has no country. It fills
     * from the organization's main address and titles the section as the billing address.
     */
    private fun fillCompanyBillingAddress() {
        val b = addressBinding
        b.addressTitle.text =  getTranslatedString(R.string.my_account_company_information_billing_address_section_title_text)
        val currentCustomer = repository.accountRepository.currentCustomer
        val currentAddress = currentCustomer?.organization?.address
        if (currentAddress != null) {
            b.tiHouse.editText?.setText(currentAddress.streetNumber ?: "")
            b.tiAddress.editText?.setText(currentAddress.streetName ?: "")
            b.tiZipCode.editText?.setText(currentAddress.postalCode ?: "")
            b.tiCity.editText?.setText(currentAddress.addressLocality ?: "")
            baseAddressCountryCode =
                when {currentAddress.addressCountry.isNullOrEmpty() -> {
                    currentCustomer?.favouriteCountryCode
                } else -> {
                    currentAddress.addressCountry
                }
                }

            if (baseAddressCountryCode != null) {
                val locale = Locale("", baseAddressCountryCode!!)
                b.tiCountry.editText?.setText(locale.displayCountry)
            }
            baseAddressRegionState = currentAddress.addressRegionState
        }
    }

    /**
     * Used for business customers whose organization delivery address has a country. It fills from
     * that delivery address and titles the section as the shipping address.
     */
    private fun fillCompanyShippingAddress() {
        val b = addressBinding
        b.addressTitle.text =  getTranslatedString(R.string.my_account_company_information_shipping_address_section_title_text)
        val currentCustomer = repository.accountRepository.currentCustomer
        val currentAddress = currentCustomer?.organization?.deliverAddress
        if (currentAddress != null) {
            b.tiHouse.editText?.setText(currentAddress.streetNumber ?: "")
            b.tiAddress.editText?.setText(currentAddress.streetName ?: "")
            b.tiZipCode.editText?.setText(currentAddress.postalCode ?: "")
            b.tiCity.editText?.setText(currentAddress.addressLocality ?: "")
            baseAddressCountryCode =
                when {currentAddress.addressCountry.isNullOrEmpty() -> {
                    currentCustomer?.favouriteCountryCode
                } else -> {
                    currentAddress.addressCountry
                }
            }

            if (baseAddressCountryCode != null) {
                val locale = Locale("", baseAddressCountryCode!!)
                b.tiCountry.editText?.setText(locale.displayCountry)
            }
            baseAddressRegionState = currentAddress.addressRegionState
        }
    }

    /**
     * Restores the form from savedAddress, using the customer only for the favourite-country
     * fallback. The title is not changed here.
     */
    private fun fillFromSavedAddress() {
        val b = addressBinding
        val currentCustomer = repository.accountRepository.currentCustomer
        val currentAddress = savedAddress
        if (currentAddress != null) {
            b.tiHouse.editText?.setText(currentAddress.streetNumber ?: "")
            b.tiAddress.editText?.setText(currentAddress.streetName ?: "")
            b.tiZipCode.editText?.setText(currentAddress.postalCode ?: "")
            b.tiCity.editText?.setText(currentAddress.addressLocality ?: "")
            baseAddressCountryCode =
            when {
                savedAddress?.addressCountry.isNullOrEmpty() -> {
                    currentCustomer?.favouriteCountryCode
                } else -> {
                    savedAddress?.addressCountry
                }
            }

            if (baseAddressCountryCode != null) {
                val locale = Locale("", baseAddressCountryCode!!)
                b.tiCountry.editText?.setText(locale.displayCountry)
            }
            baseAddressRegionState = currentAddress.addressRegionState
        }
    }

    /**
     * Used for private customers whose delivery address has a country. It fills from that delivery
     * address and sets the personal shipping title.
     */
    private fun fillPersonShippingAddress() {
        val b = addressBinding
        b.addressTitle.text = getTranslatedString(R.string.my_account_my_personal_data_shipping_address_title_text)
        val currentCustomer = repository.accountRepository.currentCustomer
        val currentAddress = currentCustomer?.person?.deliverAddress
        if (currentAddress != null) {
            b.tiHouse.editText?.setText(currentAddress.streetNumber ?: "")
            b.tiAddress.editText?.setText(currentAddress.streetName ?: "")
            b.tiZipCode.editText?.setText(currentAddress.postalCode ?: "")
            b.tiCity.editText?.setText(currentAddress.addressLocality ?: "")
            baseAddressCountryCode =
                when {
                    currentAddress.addressCountry.isNullOrEmpty() -> {
                        currentCustomer?.favouriteCountryCode
                    } else -> {
                        currentAddress.addressCountry
                    }
                }
            if (baseAddressCountryCode != null) {
                val locale = Locale("", baseAddressCountryCode!!)
                b.tiCountry.editText?.setText(locale.displayCountry)
            }
            baseAddressRegionState = currentAddress.addressRegionState

        }
    }

    /**
     * Builds a fresh AddressModel on every call, so nothing from the previously saved address
     * carries over.
     */
    private fun collectAddressFromForm() {
        val b = addressBinding

        savedAddress = AddressModel()
        // Fields are looked up through the fragment view by id rather than through the binding.
        savedAddress?.postalCode = view?.findViewById<MTextInputLayout>(R.id.tiZipCode)?.editText?.text.toString()
        savedAddress?.streetNumber = view?.findViewById<MTextInputLayout>(R.id.tiHouse)?.editText?.text.toString()
        savedAddress?.streetName = view?.findViewById<MTextInputLayout>(R.id.tiAddress)?.editText?.text.toString()
        savedAddress?.addressLocality = view?.findViewById<MTextInputLayout>(R.id.tiCity)?.editText?.text.toString()
        savedAddress?.addressCountry = baseAddressCountryCode
        // Joins the number and name with one space: "12" and "Main St" give "12 Main St".
        savedAddress?.streetAddress = savedAddress?.streetNumber + " " + savedAddress?.streetName

        // The region is taken from the state picker only while the state field is shown. Otherwise
        // it is cleared to null.
        savedAddress?.addressRegionState =
            if (b.tiState.visibility == View.VISIBLE) b.pickStateInput.selectedValue else null

        savedAddress?.isSaveAddressForOrders = b.saveAddressCheckBox.isChecked

        // Publishes the new address with onNext to the repository's order cart shipping address
        // stream.
        savedAddress?.let { repository.accountRepository.currentOrderCartShippingAddress.onNext(it) }


    }

    /**
     * Null layouts and layouts without an edit text are skipped.
     */
    private fun addTextWatchers(vararg inputFields: TextInputLayout?) {
        inputFields.forEach {
            it ?: return@forEach
            val editText = it.editText ?: return@forEach
            editText.addTextChangedListener(object: TextWatcher{
                override fun afterTextChanged(s: Editable?) {
                    // Any text change, programmatic setText included, clears that field's error
                    // and enables the action button.
                    it.error = null
                    addressBinding.button.root.isEnabled = true
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

            })
        }
    }

    /**
     * Relabels the base class floating button with the translated save text.
     */
    override fun initFloatingButton() {
        super.initFloatingButton()
        addressBinding.button.root.text = getTranslatedString(R.string.general_save)
    }

    /**
     * Reads the address parcelable under the "order_cart_confirmation_address" key. It stays null
     * when there are no arguments or no entry.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedAddress = arguments?.getParcelable("order_cart_confirmation_address")
    }

    /**
     * Shows the subtitle and the save-for-orders checkbox. The button is disabled here, and only a
     * text change in one of the four watched fields enables it again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
        val b = addressBinding
        b.addressTitle.text = getTranslatedString(R.string.my_account_my_personal_data_shipping_address_title_text)
        b.addressSubTitle.visibility = View.VISIBLE
        b.saveAddressCheckBox.visibility = View.VISIBLE
        addressBinding.button.root.isEnabled =  false
        // Country and state are not watched, so changing only those leaves the button state as it
        // is.
        addTextWatchers(b.tiHouse, b.tiZipCode, b.tiAddress, b.tiCity )
    }

    /**
     * Chooses which address prefills the form, then calls the base implementation after the
     * country code and region state have been set.
     */
    override fun setupAddressData() {
        if (savedAddress == null) {
            val currentCustomer = repository.accountRepository.currentCustomer
            if (currentCustomer != null) {
                val currentCustomerCat = currentCustomer.category
                // For business customers the choice hinges on the organization delivery country.
                // Example: a deliverAddress with addressCountry null leads to
                // fillCompanyBillingAddress.
                if (currentCustomerCat == CustomerCategory.BUSINESS) {
                    val AddressCountryCode =
                        currentCustomer.organization?.deliverAddress?.addressCountry

                    if (AddressCountryCode.isNullOrEmpty()) {
                        fillCompanyBillingAddress()
                    } else {
                        fillCompanyShippingAddress()
                    }
                } else {
                    // No delivery address yet: fall back to the personal address
                    if (currentCustomer.person?.deliverAddress?.addressCountry.isNullOrEmpty()) {
                        fillFromPersonAddress()
                    } else {
                        fillPersonShippingAddress()
                    }
                }
            }
        } else {
            // An address passed in by the caller wins over any stored customer address.
            fillFromSavedAddress()
        }
        super.setupAddressData()
    }

    /**
     * The customer parameter is not used. Saving only collects the form and publishes it to the
     * order cart, without touching the customer profile.
     */
    override fun updateCustomer(customer: CustomerModel?) {
            collectAddressFromForm()
            IosStyleSnackBar.showSnackBar(
                activity,
                R.id.snackbarContainer,
                uiParams,
                getTranslatedString(R.string.my_account_product_order_section_shipping_address_screen_success_banner_text)
            )
            {
                // Passed to the snackbar as a callback that pops back to the previous screen.
                activity?.onBackPressed()
            }
        }

}
