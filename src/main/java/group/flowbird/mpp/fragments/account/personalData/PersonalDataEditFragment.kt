/*
 * Turns the read-only personal data screen into an editable form and saves it. Saving is triggered
 * by the floating confirm button or by the Done key on the city field. The first and last names
 * are validated first. Then the names, address, country and state from the form are written into
 * the current customer model, and the model is sent through the view model. The view model's
 * result is observed: success shows a popup whose OK returns to the previous screen, and an error
 * goes to the inherited error handler. When there is no current customer, saving does nothing.
 */
package group.flowbird.mpp.fragments.account.personalData

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.viewModels
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.USState
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.applyZipCodeFormat
import group.flowbird.mpp.validation.fieldsValidator.MyPersonalFieldValidator
import group.flowbird.mpp.viewModel.account.AccountInformationViewModel
import group.flowbird.mpp.views.Popup

class PersonalDataEditFragment : PersonalDataViewFragment() {

    /**
     * Scoped to this fragment and created through the inherited viewModelFactory.
     */
    private val viewModel: AccountInformationViewModel by viewModels { viewModelFactory }
    /**
     * Assigned in onViewCreated, before any click or editor listener can fire.
     */
    private lateinit var validator: MyPersonalFieldValidator

    /**
     * Makes the inherited layout's input fields editable.
     */
    override val inputFieldsEnable: Boolean = true


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        personalDataBinding.apply {
            // Only the first and last name fields are validated; the address fields are saved as
            // typed.
            validator = MyPersonalFieldValidator(
                context = requireContext(),
                firstNameInputField = firstNameTextInputField,
                lastNameInputField = secondNameTextInputField
            )
            floatingBottomButton.root.text = getTranslatedString(R.string.general_confirm)
            floatingBottomButton.root.setOnClickListener { onSaveButtonClicked(it) }
            metCityOfResidence.setOnEditorActionListener { v, actionId, event -> onCityEditorAction(v, actionId, event) }

            // The zip format follows the customer's favourite country, not the country chosen in
            // the form, and is skipped when that code is null.
            flowbirdRepository.accountRepository.currentCustomer?.favouriteCountryCode?.let { countryRegion ->
                zipCodeInputField.editText?.applyZipCodeFormat(countryRegion)
            }
        }
        initViewModel()
    }

    private fun onSaveButtonClicked(view: View) {

        val isFormValid = validator.validate()

    if (isFormValid) {
        saveCustomerChanges()
    }
    }

    /**
     * Returns true only for Done on a valid form, which consumes the action. On an invalid form,
     * or for another action such as Next, it returns false so the default editor handling still
     * runs.
     */
    private fun onCityEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            val isFormValid = validator.validate()
            if (isFormValid) {
                saveCustomerChanges()
            }
            return isFormValid
        }
        return false
    }

    private fun syncFacebookCustomer(customer: CustomerModel) {
        viewModel.updateFacebookCustomer(customer)
    }

    private fun fillAddressFields(customer: CustomerModel) {
            customer.apply {
                updateStreetNumber(personalDataBinding.streetNumberInputField.editText?.text.toString())
                updateStreet(personalDataBinding.streetInputField.editText?.text.toString())
                updatePostalCode(personalDataBinding.zipCodeInputField.editText?.text.toString())
                updateCityOfResidence(personalDataBinding.cityOfResidenceInputField.editText?.text.toString())
                // The region code chosen on the city field is also stored as the country of
                // residence.
                val regionCode = personalDataBinding.cityOfResidenceInputField.regionCode.also { updateCountryOfResidence(it) }
                // A state is kept only for a US region with a USState selected. For example,
                // switching to a non-US region saves a null state even if a state is still shown
                // in the spinner.
                if (ParkeonUtils.isUSCountryCode(regionCode)
                    && personalDataBinding.birthStateSpinner.selectedItem is USState) {
                    updateStateOfResidence(personalDataBinding.birthStateSpinner.selectedItem as USState?)
                } else {
                    updateStateOfResidence(null)
                }
            }
        }

    private fun saveCustomerChanges() {
        val currentCustomer = repository.accountRepository.currentCustomer
        currentCustomer?.let {
            // Names are written before the address, and the model is synced only after both have
            // been filled in.
            fillNameFields(currentCustomer)
            fillAddressFields(currentCustomer)
            syncFacebookCustomer(currentCustomer)
        }
    }

    private fun fillNameFields(customer: CustomerModel) {
        customer.apply {
            updateFirstName(personalDataBinding.firstNameTextInputField.editText?.text.toString())
            updateLastName(personalDataBinding.secondNameTextInputField.editText?.text.toString())
        }
    }

    private fun initViewModel() {
        // Bound to the view's lifecycle, so the observer stops when the view is destroyed and is
        // re-registered on recreation.
        viewModel.updatedCustomer.observe(viewLifecycleOwner) { onUpdateResult(it) }
    }

    /**
     * The two branches cover both HttpResult cases handled here, and errors are delegated to the
     * inherited onUnSuccessResponse.
     */
    private fun onUpdateResult(result: HttpResult<CustomerModel>) {
        when (result) {
            is HttpResult.Success -> onSaveSuccess()
            is HttpResult.Error -> onUnSuccessResponse(result.parkeonApiError)
        }
    }

    private fun onSaveSuccess() {
        val popUp = Popup(context = requireContext(), uiParams).apply {
            setMessage(R.string.account_information_save_success)
            setPositiveButton(R.string.general_ok) { dialog, _ -> onSaveSuccessDismissed(dialog) }
        }
        popUp.show()
    }

    private fun onSaveSuccessDismissed(dialog: DialogInterface?) {
        dialog?.dismiss()
        // Leaves the edit screen only after the user acknowledges the success popup.
        activity?.onBackPressed()
    }

}
