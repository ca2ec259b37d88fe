/*
 * Lets the user change the customer's organization telephone, reusing the phone-editing screen it
 * extends. A finish tap validates the field and writes the new number into the repository's
 * customer, caching the old number. It then sends the update request. On success it stores the
 * returned customer and shows a snackbar whose action goes back; on error it puts the cached
 * number back. The confirm button is enabled only while the typed number differs from the stored
 * phoneNumber.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils.manageProgressbarVisibility
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.utils.parsePhoneNumber
import group.flowbird.mpp.validation.validator.PhoneValidator
import group.flowbird.mpp.views.IosStyleSnackBar
import kotlinx.coroutines.launch

class ModifyCompanyPhoneNumberFragment : ModifyPhoneNumberFragment() {

    override val screenTitle: String? get() {
        return super.screenTitle
    }

    override fun initPhoneNumber(customer: CustomerModel) {
        // Seeds the stored number that updateConfirmButton compares against; it is set again after
        // a successful save.
        phoneNumber = parsePhoneNumber(customer.organization?.telephone)
    }

    override fun onFinishButtonClicked() {
        // Nothing runs unless phoneValidator is set and validation passes. updateCustomer must run
        // before the request, so the customer carries the new number and the old one is cached for
        // restorePhone.
        lifecycleScope.launch {
            phoneValidator?.apply {
                if (validate()) {
                    hideSoftKeyboard()
                    updateCustomer()
                    performUpdateCustomerRequest()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stops here when the fragment has no activity, so this method then sets up neither the
        // labels nor the validator.
        val activity = activity ?: return

        binding.run {
            headerTextView.text = getTranslatedString(R.string.registration_business_responsible_phone_number)
            phoneSelectionInputField.hint = getTranslatedString(R.string.registration_business_responsible_phone_number)

            phoneValidator = PhoneValidator(
                phoneSelectionInputField,
                uiParams,
                true
            )

            phoneSelectionInputField.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
        }
    }

    override fun performUpdateCustomerRequest() {
        // Uses the inherited currentCustomer property, so the request carries whatever that
        // property holds at call time.
        val currentCustomer = currentCustomer ?: return
        lifecycleScope.launch {
            val result = BaseRepository.safeApiCall {
                Rest.updateEmailCustomer(currentCustomer)
            }
            when (result) {
                is HttpResult.Success -> {
                    result.data?.let {
                        flowbirdRepository.accountRepository.currentCustomer = it
                        // phoneNumber is reparsed from the number just sent, so
                        // updateConfirmButton compares later edits against the saved number; the
                        // snackbar action leaves this screen.
                        currentCustomer.organization?.telephone?.let { phone ->
                            phoneNumber = parsePhoneNumber(phone)
                            IosStyleSnackBar.showSnackBar(
                                activity = activity,
                                container = R.id.snackbarContainer,
                                uiParams = uiParams,
                                text = getTranslatedString(R.string.my_account_personal_information_login_credentials_phone_verified_success_snackbar_text)
                            ) {
                                activity?.onBackPressed()
                            }
                        }
                        updateConfirmButton(currentCustomer)
                    }
                }
                is HttpResult.Error -> {
                    // Undoes the in-place edit made by updateCustomer before reporting the error.
                    restorePhone(cachedPhoneNumber)
                    onUserErrorResponse(result.parkeonApiError)
                }
            }
        }.manageProgressbarVisibility()
    }

    override fun restorePhone(cachedPhoneNumber: String?) {
        // Only a non-empty cached value is written back; otherwise the edited telephone stays on
        // the customer.
        if (cachedPhoneNumber.isNullOrEmpty().not()) {
            flowbirdRepository.accountRepository.currentCustomer?.also {
                it.organization?.telephone = cachedPhoneNumber
            }
        }
    }

    override fun updateConfirmButton(currentCustomer: CustomerModel?) {
        binding.run {
            phoneSelectionInputField.editText?.let { editText ->
                val newPhoneNumberText = editText.text.toString()
                // Both sides go through getPhoneNumber before comparing: a typed number that
                // formats to the same string as the stored one leaves the button disabled, so an
                // unchanged number cannot be saved.
                val newPhoneNumber = parsePhoneNumber(newPhoneNumberText, phoneSelectionInputField.regionCode)
                //region Confirm button enable / disable
                btnComfirm.isEnabled = (getPhoneNumber(phoneNumber) != getPhoneNumber(newPhoneNumber))
                //endregion

                updateConfirmButtonText(R.string.general_save)
            }
        }
    }

    override fun updateCustomer() {
        flowbirdRepository.accountRepository.currentCustomer?.also {
            val phone = binding.phoneSelectionInputField.editText?.text
            if (phone.isNotNullOrBlank()) {
                // The number is written only when getPhoneNumber yields one from the validator's
                // parsed value; otherwise nothing changes, including cachedPhoneNumber.
                getPhoneNumber(phoneValidator?.phoneNumber)?.let { newPhoneNumber ->
                    cachedPhoneNumber = it.organization?.telephone
                    it.organization?.telephone = newPhoneNumber
                }
            } else {
                // A blank field clears the telephone to an empty string, still caching the old
                // value for restorePhone.
                cachedPhoneNumber = it.organization?.telephone
                it.organization?.telephone = ""
            }
        }
    }
}
