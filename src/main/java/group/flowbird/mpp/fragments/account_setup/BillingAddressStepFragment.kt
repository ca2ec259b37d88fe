/*
 * Shows the customer's stored billing address in editable fields. The chosen country code is kept
 * apart from the country field's display text, and a US state picker appears only for a US
 * country. The save button follows isAddressComplete after every edit, every country pick and the
 * first fill. Saving validates the form, writes the fields into the repository's current customer
 * and asks the view model to update that customer. The observed result stores the returned
 * customer, raises the setup progress to this step and selects setup page 3 from the snackbar
 * callback; an address that is already complete on load also raises the progress.
 */
package group.flowbird.mpp.fragments.account_setup

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels

import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AccountSetupActivity
import group.flowbird.mpp.activities.PrivateLocalizationPickerActivity
import group.flowbird.mpp.databinding.FragmentBillingAddressBinding
import group.flowbird.mpp.enumeration.USState
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.fragments.account.BaseAddressFragment.Companion.clickOnCountryPickerEditText
import group.flowbird.mpp.holders.CountryHolder
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.validation.fieldsValidator.BillingAddressStepFieldValidator
import group.flowbird.mpp.viewModel.account.AccountInformationViewModel
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.BillingAddressStepFragmentSetter

import java.util.Locale

/**
 * Third step of the account setup: the customer's billing address. Saving a valid address updates
 * the customer, marks the step as done and opens the payment step.
 */
class BillingAddressStepFragment : ScreenTrackAbstractFragment() {

    private val viewModel: AccountInformationViewModel by viewModels { viewModelFactory }

    private val stepBinding: FragmentBillingAddressBinding
        get() = binding as FragmentBillingAddressBinding

    /**
     * ISO country code behind the country field, which shows only a display name; this code is
     * what gets saved and what decides whether the state picker shows.
     */
    private var countryCode: String? = null

    /**
     * Registered when the fragment is constructed, as the Activity Result API requires
     * registration before the fragment is started.
     */
    private val countryPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onCountryResult(it) }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentBillingAddressBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BillingAddressStepFragmentSetter().setParams(binding, uiParams)
        initViews()
        // Runs after initViews, so the text watchers already exist and each setText clears its
        // field's error and recomputes the button.
        fillAddressFields(repository.accountRepository.currentCustomer)
        viewModel.updatedCustomer.observe(viewLifecycleOwner) { onCustomerUpdated(it) }
    }

    private fun initViews() = with(stepBinding) {
        gasHeaderLayout.headerText.text =
            getTranslatedString(R.string.my_account_payment_section_invoice_settings_billing_address_item_text)
        gasHeaderLayout.headerMessageTextView.visibility = View.GONE
        tvAddressMessage.text = getTranslatedString(R.string.my_account_my_personal_data_billing_address_placeholder_text)
        with(billingAddressLayout) {
            tiCountry.editText.clickOnCountryPickerEditText {
                countryPickerLauncher.launch(Intent(requireContext(), PrivateLocalizationPickerActivity::class.java))
            }
            // The country field is not watched; country changes call updateSaveButtonState
            // themselves.
            listOf(tiZipCode, tiHouse, tiAddress, tiCity).forEach { layout ->
                layout.editText?.doAfterTextChanged {
                    layout.error = null
                    updateSaveButtonState()
                }
            }
        }
        btnSave.text = getTranslatedString(R.string.general_save)
        btnSave.setOnClickListener { onSaveClicked() }
    }

    private fun fillAddressFields(customer: CustomerModel?) {
        val address = customer?.person?.getAddress()
        with(stepBinding.billingAddressLayout) {
            // Missing address parts become empty strings.
            tiHouse.editText?.setText(address?.streetNumber.orEmpty())
            tiAddress.editText?.setText(address?.streetName.orEmpty())
            tiZipCode.editText?.setText(address?.postalCode.orEmpty())
            tiCity.editText?.setText(address?.addressLocality.orEmpty())
        }
        // An address without a country starts from the customer's favourite country.
        setCountry(address?.addressCountry?.takeIf { it.isNotEmpty() } ?: customer?.favouriteCountryCode)
        // Must follow setCountry because it reads countryCode.
        setupStateField(address?.getAddressRegionState())
        updateSaveButtonState()
        // An address saved before counts as this step being done.
        if (isAddressComplete()) markStepCompleted()
    }

    private fun setCountry(code: String?) {
        countryCode = code
        // A Locale with an empty language gives the region's name in the device language; for
        // example, code FR shows France on an English device.
        stepBinding.billingAddressLayout.tiCountry.editText?.setText(
            code?.let { Locale("", it).displayCountry }.orEmpty()
        )
    }

    private fun setupStateField(state: USState?) = with(stepBinding.billingAddressLayout) {
        // With no country code, the app-wide default favourite country decides.
        if (ParkeonUtils.isUSCountryCode(countryCode ?: uiParams.defaultFavouriteCountry)) {
            pickStateInput.listOfSelection = USState.values()
            // A stored state is kept; otherwise the first enum value is preselected.
            pickStateInput.selectedValue = state ?: USState.values().first()
            tiState.visibility = View.VISIBLE
        } else {
            // Clears the choices when hidden; onSaveClicked also writes a state only when the
            // picker is visible.
            pickStateInput.listOfSelection = null
            pickStateInput.selectedValue = null
            tiState.visibility = View.GONE
        }
    }

    /**
     * Needs a country code and non-blank zip, house, address and city; the state is not checked.
     * Example: all four filled but no country set gives false, so the button stays disabled.
     */
    private fun isAddressComplete(): Boolean = with(stepBinding.billingAddressLayout) {
        !TextUtils.isEmpty(countryCode) &&
            listOf(tiZipCode, tiHouse, tiAddress, tiCity).all { it.editText?.text?.isNotBlank() == true }
    }

    private fun updateSaveButtonState() {
        stepBinding.btnSave.isEnabled = isAddressComplete()
    }

    private fun onCountryResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        @Suppress("deprecation")
        val country = result.data?.getSerializableExtra(Constants.BundleKey.COUNTRY_LABEL) as? CountryHolder ?: return
        setCountry(country.isoLocale)
        // Replaces the display name set by setCountry with the picker's own label.
        stepBinding.billingAddressLayout.tiCountry.editText?.setText(country.name)
        // A new country drops any chosen state and shows or hides the picker for that country.
        setupStateField(null)
        updateSaveButtonState()
    }

    private fun onSaveClicked() {
        // The held customer object is changed in place and then sent whole to the view model.
        val customer = repository.accountRepository.currentCustomer ?: return
        // The field validator marks its own errors; a failed check leaves the screen as it is.
        if (!BillingAddressStepFieldValidator(requireContext(), stepBinding.billingAddressLayout.root).validate()) return
        with(stepBinding.billingAddressLayout) {
            customer.updatePostalCode(tiZipCode.editText?.text?.toString())
            customer.updateStreetNumber(tiHouse.editText?.text?.toString())
            customer.updateStreet(tiAddress.editText?.text?.toString())
            customer.person.getAddress().addressLocality = tiCity.editText?.text?.toString()
            // An empty code keeps the customer's previous country.
            if (!TextUtils.isEmpty(countryCode)) customer.person.getAddress().addressCountry = countryCode
            // Only a visible state picker writes a state.
            if (tiState.visibility == View.VISIBLE) customer.updateStateOfResidence(pickStateInput.selectedValue)
        }
        viewModel.updateFacebookCustomer(customer)
    }

    /**
     * On success the returned customer is stored, the step is marked and the snackbar callback
     * selects setup page 3 unless the activity is finishing. An error is turned into a message
     * from the user-update error set.
     */
    private fun onCustomerUpdated(result: HttpResult<CustomerModel>) {
        when (result) {
            is HttpResult.Success -> {
                result.data?.let { repository.accountRepository.currentCustomer = it }
                markStepCompleted()
                IosStyleSnackBar.showSnackBar(
                    activity,
                    uiParams,
                    getTranslatedString(R.string.account_information_save_success)
                ) {
                    (activity as? AccountSetupActivity)?.takeIf { !it.isFinishing }?.setSelectionFragment(3)
                }
            }
            is HttpResult.Error -> displayMessage(
                UserErrorProvider.getUserErrorMessageResID(result.parkeonApiError, Constants.USER_UPDATING_ERRORS)
            )
            else -> {}
        }
    }

    /**
     * maxOf keeps progress from going back: with last completed step 4 it stays 4, and with 1 it
     * becomes 2.
     */
    private fun markStepCompleted() {
        (activity as? AccountSetupActivity)?.takeIf { !it.isFinishing }?.let { it.setLastCompletedStep(maxOf(it.lastCompletedStep, 2)) }
    }
}
