/*
 * Shows a screen where the user picks which kind of payment method to add. On view creation it
 * installs the toolbar, applies the branding parameters, decides whether the direct-debit icon
 * shows for the current customer, and wires the two buttons. Each button broadcasts
 * ON_ADD_PAYMENT_TYPE_SELECTED with a PaymentTypeSelectionData holding the chosen
 * PaymentMethodType, then goes back. Whichever screen listens for that notification receives the
 * choice.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.databinding.AddPaymentMedthodFragmentBinding
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.models.PaymentTypeSelectionData
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.AddPaymentMethodFragmentSetter

class AddPaymentMethodFragment: HeaderAbstractFragment() {
    override val headerStringResId : Int
        get() = R.string.account_payment_select_payment_label

    /**
     * Casts the base binding. This holds only because initViewBinding inflates this exact binding
     * type, and it is valid only while the view exists.
     */
    private val paymentBinding : AddPaymentMedthodFragmentBinding
        get() = binding as AddPaymentMedthodFragmentBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return AddPaymentMedthodFragmentBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AuthenticatedActivity)?.setDefaultToolbar(paymentBinding.toolbar.root)
        (AddPaymentMethodFragmentSetter().setParams(paymentBinding, uiParams))

        val buttons = paymentBinding.addPaymentMethodContainer
        var directDebitIcon = buttons.directDebitIcon
        // With no current customer the ?. chain yields null, which is not equal to "NL", so the
        // icon is hidden.
        var customer = repository.accountRepository.currentCustomer
        // Direct debit is only offered to customers whose favourite country is NL
        directDebitIcon.visibility = if(customer?.favouriteCountryCode == "NL") {
            View.VISIBLE
        }else {
            View.GONE
        }

        // Each button sends its selection and closes this screen.
        buttons.directDebitButton.setOnClickListener {
            onDirectDebitClicked(it)
        }
        buttons.addBankCardButton.setOnClickListener {
            onBankCardClicked(it)
        }
    }

    private fun onDirectDebitClicked(view : View) {
        // The notification is sent before going back, so the listener has the selected type by the
        // time the previous screen returns. The two nulls leave the other fields of the selection
        // data empty.
        NotificationCenter.notify(NotificationCenter.ON_ADD_PAYMENT_TYPE_SELECTED, PaymentTypeSelectionData(PaymentMethodType.DIRECT_DEBIT, null, null))
        activity?.onBackPressed()
    }

    private fun onBankCardClicked(view : View) {
        NotificationCenter.notify(NotificationCenter.ON_ADD_PAYMENT_TYPE_SELECTED, PaymentTypeSelectionData(PaymentMethodType.BANK_CARD, null, null))
        activity?.onBackPressed()
    }
}
