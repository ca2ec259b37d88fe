/*
 * Runs the payment step of account setup. It shows either the customer's chosen payment method or
 * a prompt to add one, and it opens a card or direct debit screen for adding a method.
 * onViewCreated wires the buttons, starts observing the view model's payment-method LiveData and
 * then requests the list. Each result shows one of the two containers and hides the other. An OK
 * result from an add screen shows a snackbar and reloads the list through the same observer, while
 * Continue records step 3 and moves on to the congratulations screen.
 */
package group.flowbird.mpp.fragments.account_setup

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.AccountSetupActivity
import group.flowbird.mpp.activities.AddDirectDebitActivity
import group.flowbird.mpp.activities.CongratulationsActivity
import group.flowbird.mpp.activities.CreditCardRegistrationActivity
import group.flowbird.mpp.databinding.FragmentPaymentStepBinding
import group.flowbird.mpp.enumeration.CreditCardAction
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.viewModel.directDebit.PaymentStepViewModel
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.views.ManagedAbstractFragment
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.PaymentStepFragmentSetter

class PaymentStepFragment : ManagedAbstractFragment() {

    private val paymentStepViewModelLazy: Lazy<PaymentStepViewModel> = viewModels { viewModelFactory }
    /**
     * Both add flows share this one launcher, so handleAddPaymentResult cannot tell whether a card
     * or a direct debit was added.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleAddPaymentResult(result)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null host stops all view setup here; a non-null host that is not an AbstractActivity
        // would make this cast throw.
        val activity = activity as AbstractActivity? ?: return

        PaymentStepFragmentSetter().setParams(getPaymentStepBinding(), uiParams)

        with(getPaymentStepBinding()) {
            gasHeaderLayout.headerText.setText(
                getTranslatedString(R.string.account_setup_payment_method_title_text)
            )
            gasHeaderLayout.headerMessageTextView.setText(
                getTranslatedString(R.string.account_setup_payment_method_body_text)
            )

            cardContainer.btnBankCardContinue.setOnClickListener { onContinueClicked(it) }

            with(addPaymentMethodContainer) {
                // The icon shows only when the customer's favourite country code is exactly "NL",
                // but the direct debit button is wired either way.
                directDebitIcon.isVisible =
                    repository.accountRepository.currentCustomer?.favouriteCountryCode == "NL"
                directDebitButton.setOnClickListener { launchDirectDebit(activity, it) }
                addBankCardButton.setOnClickListener { launchCreditCardRegistration(activity, it) }
            }
        }
        // The observer is attached with viewLifecycleOwner before the load, so it receives the
        // result, and it stops receiving updates once the view is destroyed.
        observePaymentMethods()
        loadPaymentMethods()
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPaymentStepBinding =
        FragmentPaymentStepBinding.inflate(inflater, container, false)

    private fun onContinueClicked(view: View) {
        markCompletedStep()
        finishSetupIfEligible()
    }

    private fun finishSetupIfEligible() {
        // Outside an AccountSetupActivity, Continue does nothing, because markCompletedStep is
        // gated on the same host type.
        if (activity !is AccountSetupActivity || activity?.isFinishing == true) return
        gotoCongratulation()
    }

    private fun launchDirectDebit(activity: AbstractActivity, view: View) {
        val intent = Intent(activity, AddDirectDebitActivity::class.java)
        resultLauncher.launch(intent)
    }

    private fun launchCreditCardRegistration(activity: AbstractActivity, view: View) {
        resultLauncher.launch(
            CreditCardRegistrationActivity.getIntent(
                activity,
                CreditCardAction.ADDING
            )
        )
    }

    private fun markCompletedStep() {
        val activity = activity
        if (activity != null && !activity.isFinishing && activity is AccountSetupActivity) {
            // Only the number 3 is passed, and it runs before finishSetupIfEligible so that the
            // step is recorded before the host finishes.
            activity.setLastCompletedStep(3)
        }
    }

    private fun gotoCongratulation() {
        activity?.let {
            val intent = Intent(activity, CongratulationsActivity::class.java)
            intent.putExtra("fragment_registration_id_bundle", 202)
            startActivity(intent)
            // setResult is called before finish, so whoever launched the setup host receives
            // RESULT_OK.
            it.setResult(Activity.RESULT_OK)
            it.finish()
        }
    }

    private fun handleAddPaymentResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // A null host skips the snackbar and the reload, and a host of another activity type
            // would make this cast throw.
            val activity = activity as AccountSetupActivity? ?: return
            IosStyleSnackBar.showSnackBar(
                activity,
                R.id.snackbarContainer,
                uiParams,
                getTranslatedString(R.string.account_setup_payment_method_bank_card_added_snackbar_text)
            )
            // The reload posts fresh data to the observed LiveData, so onPaymentMethodsResult
            // switches the view to the newly added method.
            loadPaymentMethods()
        }
    }

    private fun getPaymentStepBinding(): FragmentPaymentStepBinding =
        binding as FragmentPaymentStepBinding

    private fun loadPaymentMethods() {
        val customerLogin = repository.accountRepository.currentCustomer?.login
        if (customerLogin != null) {
            getPaymentStepViewModel().getPaymentMethods(customerLogin)
        }
    }

    private fun getPaymentStepViewModel(): PaymentStepViewModel = paymentStepViewModelLazy.value

    private fun observePaymentMethods() {
        getPaymentStepViewModel().getPaymentMethodLiveData().observe(viewLifecycleOwner) {
            onPaymentMethodsResult(it)
        }
    }

    /**
     * Success data that is not a List is ignored. An empty list shows the add prompt. Otherwise
     * the default method is chosen, or the first one if none is default. For example, with [A,
     * B(isDefault, isValid=false)], B is picked and the prompt appears even though A exists. Only
     * an explicit false for isValid counts as invalid, so a null value still shows the method.
     * Errors go to onUnSuccessResponse, and other result types are dropped.
     */
    private fun onPaymentMethodsResult(result: Any) {
        if (result is HttpResult.Success<*>) {
            val paymentMethods = result.data as? List<*> ?: return
            if (paymentMethods.isEmpty()) {
                showAddPaymentMethodPrompt()
                return
            }
            // Elements are cast one by one, so any element that is not a PaymentMethodModel throws
            // here.
            val selectedMethod = (paymentMethods.firstOrNull { (it as PaymentMethodModel).isDefault }
                ?: paymentMethods.first()) as PaymentMethodModel
            if (selectedMethod.isValid == false) {
                showAddPaymentMethodPrompt()
                return
            }
            showPaymentMethod(selectedMethod)
        } else if (result is HttpResult.Error) {
            super.onUnSuccessResponse(result.parkeonApiError)
        }
    }

    private fun showPaymentMethod(paymentMethod: PaymentMethodModel?) {
        val screenBinding = getPaymentStepBinding()
        screenBinding.gasHeaderLayout.headerText.setText(
            getTranslatedString(R.string.account_payment_select_payment_label)
        )
        screenBinding.gasHeaderLayout.headerMessageTextView.setText(
            getTranslatedString(R.string.account_setup_payment_method_body_text)
        )
        screenBinding.cardContainer.apply {
            bankCardMaskedNumber.text =
                paymentMethod?.data?.displayMaskedPAN ?: paymentMethod?.data?.maskedIBANNumber
            cardHolderText.text = paymentMethod?.data?.holder
            expiryDateText.text = paymentMethod?.data?.expiryDate

            // Both expiry views are hidden when the expiry date is null or empty, which also
            // covers a null paymentMethod.
            val isCardDetailsHidden = paymentMethod?.data?.expiryDate.isNullOrEmpty()
            expiryDateTitle.isVisible = !isCardDetailsHidden
            expiryDateText.isVisible = !isCardDetailsHidden

            // Only the cls "directDebit" gets the fixed logo; every other class maps its cardType
            // through resourceHelper.
            val iconResId = if (paymentMethod?.cls == "directDebit") {
                R.drawable.ic_ideal_logo
            } else {
                resourceHelper.getPaymentIconId(paymentMethod?.data?.cardType, true)
            }
            // With no context, the icon is left unchanged instead of failing.
            context?.let {
                bankCardRightIcon.setImageDrawable(
                    AppCompatResources.getDrawable(it, iconResId)
                )
            }

            root.isVisible = paymentMethod != null
        }
        // This mirrors showAddPaymentMethodPrompt, so exactly one of the two containers is visible
        // after each result.
        screenBinding.addPaymentMethodContainer.root.isGone = true
    }

    private fun showAddPaymentMethodPrompt() {
        val screenBinding = getPaymentStepBinding()
        // Only the title is reset here, and the body text keeps whatever it last showed.
        screenBinding.gasHeaderLayout.headerText.setText(
            getTranslatedString(R.string.account_setup_payment_method_title_text)
        )
        screenBinding.addPaymentMethodContainer.root.isVisible = true
        screenBinding.cardContainer.root.isGone = true
    }
}
