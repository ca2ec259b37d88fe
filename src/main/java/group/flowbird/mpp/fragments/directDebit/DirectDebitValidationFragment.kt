/*
 * Drives direct-debit enrolment in the fleet payment flow through a chain of view-model requests
 * and LiveData callbacks. On view creation it loads the customer's payment methods and, from the
 * last direct-debit entry, shows either the saved IBAN, a pending-validation notice, or a button
 * to start enrolment. Pressing that button fetches the legal entity, which is stored in the
 * account repository and whose direct-debit reference is used to request the payment provider. The
 * provider's answer, together with that stored legal entity and the current customer, builds the
 * model sent for IBAN validation, and the validation result moves the user on.
 */
package group.flowbird.mpp.fragments.directDebit

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import group.flowbird.mpp.R
import group.flowbird.mpp.model.directDebit.IBanRedirect
import group.flowbird.mpp.model.directDebit.LegalEntity
import group.flowbird.mpp.model.models.PaymentMethodData
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.pojo.payment.PaymentServiceProvider
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.utils.getIpAddress
import group.flowbird.mpp.viewModel.directDebit.AddDirectDebitViewModel

class DirectDebitValidationFragment: BaseFleetPaymentFragment() {
    /**
     * Scoped to this fragment and built by the base class's viewModelFactory.
     */
    private val addDirectDebitViewModel by viewModels<AddDirectDebitViewModel> { viewModelFactory }

    /**
     * Entry point of the enrolment chain; used when no usable direct-debit method exists.
     */
    private fun setupBankTransferButton() {
        fleetBinding.btnSave.root.apply {
            text = getTranslatedString(R.string.account_setup_by_sales_payment_method_bank_transfer_button_text)
            isVisible = true
            setOnClickListener {
                onSaveButtonClicked(it)
            }
        }
        fleetBinding.dividerView.isVisible = false
    }

    private fun onSaveButtonClicked(view: View) {
        addDirectDebitViewModel.getLegalEntity()
    }

    /**
     * Read-only card for an already validated direct debit: the IBAN is masked and the option menu
     * and expiry row are hidden.
     */
    private fun showSavedPaymentMethod(paymentMethod: PaymentMethodModel) {
        fleetBinding.paymentMethodView.apply {
            root.isVisible = true
            cardLabel.text = getTranslatedString(PaymentMethodType.DIRECT_DEBIT.displayNameId)
            iconType.setImageResource(PaymentMethodType.DIRECT_DEBIT.iconResId)
            maskedPan.text = DynamicViewUtils.getMaskedPan(
                paymentMethod.data.maskedIBANNumber
            )
            cardHolderTitle.isVisible = true
            cardHolderTitle.text = getTranslatedString(R.string.my_account_payment_account_holder_name_label_text)
            cardHolderName.isVisible = true
            cardHolderName.text = paymentMethod.data.holder

            optionMenu.isVisible = false
            expiryDateTitle.isVisible = false
        }
    }

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner, so callbacks stop when the view is destroyed.
        addDirectDebitViewModel.paymentMethodsLiveData.observe(viewLifecycleOwner) {
            onPaymentMethodsChanged(it)
        }
        addDirectDebitViewModel.legalEntityLiveData.observe(viewLifecycleOwner) {
            onLegalEntityChanged(it)
        }
        addDirectDebitViewModel.paymentProviderLiveData.observe(viewLifecycleOwner) {
            onPaymentProviderChanged(it)
        }
        addDirectDebitViewModel.iBanValidationLiveData.observe(viewLifecycleOwner) {
            onIBanRedirectChanged(it)
        }
        addDirectDebitViewModel.errorMessage.observe(viewLifecycleOwner) {
            onErrorMessageChanged(it)
        }
    }

    private fun onPaymentMethodsChanged(paymentMethods: List<PaymentMethodModel> ?) {
        if (paymentMethods.isNullOrEmpty()) {
            setupBankTransferButton()
            return
        }
        // The last direct-debit entry wins: for [DD pending, card, DD valid] the reversed scan
        // finds the valid one and the saved IBAN is shown.
        val lastDirectDebitPaymentMethod = paymentMethods.reversed().firstOrNull {
            it.cls == PaymentMethodType.DIRECT_DEBIT.type
        } ?: return
        // Comparing with true treats a null isValid as not valid.
        if (lastDirectDebitPaymentMethod.isValid == true) {
            showSavedPaymentMethod(lastDirectDebitPaymentMethod)
        } else {
            // Exact string match; any other status, including null, falls back to the enrolment
            // button.
            if (lastDirectDebitPaymentMethod.validationStatus == "PENDING") {
                showPendingValidation()
            } else {
                setupBankTransferButton()
            }
        }
    }

    private fun onLegalEntityChanged(legalEntity: LegalEntity?) {
        // Must be stored here, because onPaymentProviderChanged reads the legal entity back from
        // the repository rather than receiving it.
        repository.accountRepository.setLegalEntity(legalEntity)
        // A missing legal entity or reference sends an empty string to the provider lookup.
        val pspReference = legalEntity?.defaultPSPReferenceForDirectDebit?: ""
        addDirectDebitViewModel.getPSPReference(pspReference)
    }

    private fun onPaymentProviderChanged(paymentServiceProvider: PaymentServiceProvider?) {
        // A null provider ends the chain without a validation request.
        paymentServiceProvider?.also { paymentProvider ->
           val legalEntity = repository.accountRepository.legalEntity
           // The return URL is the translated web root followed by the direct-debit deeplink
           // prefix.
           val redirectUrl = getTranslatedString(R.string.webviewRootUrl) +
                   getTranslatedString(R.string.deeplink_path_prefix_direct_debit)
            val data = PaymentMethodData(
                PSPReference = paymentProvider.psp,
                directDebitMerchantReference = legalEntity?.defaultPSPReferenceForDirectDebit,
                registrationAuthentication = "SKIPIBANVALIDATION",
            )
            val paymentMethod = PaymentMethodModel(
                privateClass = PaymentMethodType.DIRECT_DEBIT.toString(),
                customerId = repository.accountRepository.currentCustomer?.customerId.orEmpty(),
                enrolmentFlag = true,
                login = repository.accountRepository.currentCustomer?.login?: "",
                data = data,
                returnUrl = redirectUrl,
                clientIPAddress = activity?.getIpAddress(),
                clientIPVersion = "IPv4",
            )
            addDirectDebitViewModel.performIBanValidation(paymentMethod)
        }
    }

    private fun onIBanRedirectChanged(iBanRedirect: IBanRedirect?) {
        // GAS screens go straight to the congratulation step; all other screen types leave by a
        // back press.
        when(screenType) {
            ScreenType.GAS -> {
                gotoCongratulation()
            }
            else -> activity?.onBackPressed()
        }

    }

    private fun onErrorMessageChanged(error: ParkeonApiError) {
       // Errors from any of the view-model requests go to the base class's shared handling.
       super.onUnSuccessResponse(error)
    }

    private fun showPendingValidation() {
        fleetBinding.apply {
            afterInvoiceView.apply {
                root.isVisible = true
                tvTitle.text = getTranslatedString(R.string.account_setup_by_sales_my_account_payment_method_bank_transfer_text)
                ivPayment.setImageResource(R.drawable.ic_fares_my_acc)
            }
            btnSave.root.apply {
                text = getTranslatedString(R.string.general_continue)
                // The continue button appears only on GAS screens; elsewhere the pending notice is
                // shown on its own.
                isVisible = screenType == ScreenType.GAS
                setOnClickListener {
                    onContinueButtonClicked(it)
                }
            }

        }

    }

    private fun onContinueButtonClicked(view: View) {
        gotoCongratulation()
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before the first request so its result is not missed.
        observeViewModel()
        addDirectDebitViewModel.getPaymentMethods()
    }

    companion object
}
