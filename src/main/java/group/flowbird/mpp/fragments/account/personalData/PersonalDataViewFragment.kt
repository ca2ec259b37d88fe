/*
 * Base screen for a customer's personal data. On view creation it reads the current customer from
 * the account repository, fills the name and address fields, and disables every input unless a
 * subclass overrides inputFieldsEnable to return true. It then applies the white-branding UI
 * parameters and installs the toolbar. The start icon of the city field opens a country picker
 * activity; its result resets the field's region code and re-runs setStatesLayoutVisibility, which
 * shows the state block only for US region codes.
 */
package group.flowbird.mpp.fragments.account.personalData

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.PrivateLocalizationPickerActivity
import group.flowbird.mpp.databinding.PersonalDataFragmentBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.holders.CountryHolder
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.viewInitializers.SpinnerStateInitializer
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.PersonalDataViewFragmentSetter

abstract class PersonalDataViewFragment : HeaderAbstractFragment() {

    /**
     * Never changed in this class, so the inputs stay disabled unless a subclass overrides
     * inputFieldsEnable.
     */
    private var inputFieldsEnabled = false
    protected open val inputFieldsEnable: Boolean get() = inputFieldsEnabled

    protected val personalDataBinding: PersonalDataFragmentBinding get() = binding as PersonalDataFragmentBinding

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the fragment is created; launching happens later in openCountryPicker.
     */
    private val countryPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onPickerActivityResult(it)
    }

    /**
     * A result other than RESULT_OK, such as the user backing out, leaves the region code and the
     * state layout unchanged.
     */
    private fun onPickerActivityResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val country = activityResult.data?.getSerializableExtra("com.parkeon-mpp.androidapp.country_label_bundle_key") as CountryHolder
            personalDataBinding.cityOfResidenceInputField.setRegionCode(country.isoLocale)
            setStatesLayoutVisibility()
        }
    }

    /**
     * Open so subclasses can change when the state block appears; it reads the region code already
     * stored on the city field, so it must run after setRegionCode.
     */
    protected open fun setStatesLayoutVisibility() {
        val countryCodeIso2 = personalDataBinding.cityOfResidenceInputField.regionCode
        personalDataBinding.personalDataStateLayout.isVisible = ParkeonUtils.isUSCountryCode(countryCodeIso2)
    }


    private fun disableInputFields() = with(personalDataBinding) {
        firstNameTextInputField.isEnabled = false
        secondNameTextInputField.isEnabled = false
        streetNumberInputField.isEnabled = false
        streetInputField.isEnabled = false
        zipCodeInputField.isEnabled = false
        birthStateSpinner.isEnabled = false
        cityOfResidenceInputField.isEnabled = false
    }

    override val trackScreenNameResId get() = R.string.stats_screen_user_information

    override val headerStringResId: Int
        get() = R.string.my_account_personal_data_title

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PersonalDataFragmentBinding = PersonalDataFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no current customer, all fields stay empty, but the disabling and styling below
        // still run.
        repository.accountRepository.getCurrentCustomer()?.let {
            populateNameFields(it)
            populateCustomerFields(it)
        }
        if (!inputFieldsEnable) {
            disableInputFields()
        }
        // Runs after the fields are filled and disabled, so the branding parameters are applied to
        // their final state.
        PersonalDataViewFragmentSetter().setParams(this.binding, uiParams)
        (activity as? NoTitleActivity)?.setDefaultToolbar(personalDataBinding.toolbar.root)
    }

    private fun populateNameFields(customer: CustomerModel) {
        with(personalDataBinding) {
            firstNameTextInputField.editText?.setText(customer.firstName ?: "")
            secondNameTextInputField.editText?.setText(customer.lastName ?: "")
        }
    }

    private fun populateCustomerFields(customer: CustomerModel) = with(personalDataBinding) {
        streetNumberInputField.editText?.setText(customer.streetNumber ?: "")
        streetInputField.editText?.setText(customer.street ?: "")
        zipCodeInputField.editText?.setText(customer.postalCode ?: "")
        cityOfResidenceInputField.editText?.setText(customer.cityOfResidence ?: "")

        // Country of residence, else the favourite country, else the default one
        cityOfResidenceInputField.setRegionCode(
            customer.countryOfResidence.takeIf { !it.isNullOrEmpty() }
                ?: customer.favouriteCountryCode ?: uiParams.defaultFavouriteCountry
        )

        cityOfResidenceInputField.setStartIconOnClickListener {
            openCountryPicker(it)
        }

        // Built with the customer and the birth state spinner; the instance is not kept.
        SpinnerStateInitializer(requireContext(), customer, birthStateSpinner)

        // Qualified with the fragment because the with(binding) receiver is in scope, so any
        // subclass override is the one called.
        this@PersonalDataViewFragment.setStatesLayoutVisibility()
    }

    private fun openCountryPicker(view: View) {
        // A fragment with no attached activity launches nothing.
        activity?.let {
            val intent = Intent(it, PrivateLocalizationPickerActivity::class.java)
            countryPickerLauncher.launch(intent)
        }
    }
}
