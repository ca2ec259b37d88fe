/*
 * Displays the holder, bank name and masked IBAN of a direct debit payment account. onViewCreated
 * sets up the toolbar, the texts and the continue button, which simply goes back. It then
 * subscribes to the view model's payment-method result and requests it with the account uid from
 * the arguments, showing a progress dialog until the result arrives.
 */
package group.flowbird.mpp.fragments.directDebit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.DirectDebitAccountFragmentBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.viewModel.directDebit.DirectDebitAccountViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.DirectDebitAccountFragmentSetter

/**
 * Shows the bank account registered for direct debit once the bank has sent the customer back
 * (argument "payment_account": the uid of the payment account).
 */
class DirectDebitAccountFragment : HeaderAbstractFragment() {

    private val accountBinding: DirectDebitAccountFragmentBinding
        get() = binding as DirectDebitAccountFragmentBinding

    private val viewModel: DirectDebitAccountViewModel by viewModels { viewModelFactory }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        DirectDebitAccountFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AbstractActivity)?.setDefaultToolbar(accountBinding.toolbar.root, true)
        DirectDebitAccountFragmentSetter().setParams(binding, uiParams)

        with(accountBinding) {
            headerTextView.root.text = getTranslatedString(R.string.my_account_payment_title)
            btnSubmit.root.text = getTranslatedString(R.string.general_continue)
            btnSubmit.root.setOnClickListener { activity?.onBackPressed() }
        }

        // Either outcome closes the progress dialog opened below; a success with null data leaves
        // the three fields empty.
        viewModel.paymentMethodLiveData.observe(viewLifecycleOwner) { result ->
            hideProgressDialog()
            when (result) {
                is HttpResult.Success -> result.data?.let { showPaymentMethod(it) }
                is HttpResult.Error -> onUnSuccessResponse(result.parkeonApiError)
            }
        }
        // Without the argument no request is sent and no progress dialog appears, so the fields
        // stay blank.
        arguments?.getString("payment_account")?.let {
            displayProgressDialog()
            viewModel.getPaymentMethods(it)
        }
    }

    private fun showPaymentMethod(paymentMethod: PaymentMethodModel) {
        with(accountBinding) {
            nameHolderDetailField.setText(paymentMethod.data.holder)
            bankDetailField.setText(paymentMethod.data.bankName)
            // Only the IBAN passes through getMaskedPan; holder and bank name are shown exactly as
            // received.
            maskedDetailField.setText(DynamicViewUtils.getMaskedPan(paymentMethod.data.maskedIBANNumber))
        }
    }
}
