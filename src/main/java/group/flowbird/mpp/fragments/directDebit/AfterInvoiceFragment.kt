/*
 * Reuses the fleet payment layout for payment after invoice. It hides the payment method view and
 * the divider, shows a bank transfer notice, and turns the save button into a continue button that
 * leads to the congratulation step.
 */
package group.flowbird.mpp.fragments.directDebit

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import group.flowbird.mpp.R

/**
 * Payment after invoice: the customer pays each invoice by bank transfer, so there is no payment
 * method to manage; during the account setup the customer only continues.
 */
class AfterInvoiceFragment : BaseFleetPaymentFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(fleetBinding) {
            paymentMethodView.root.isVisible = false
            dividerView.isVisible = false
            afterInvoiceView.apply {
                root.isVisible = true
                tvTitle.text = getTranslatedString(R.string.account_setup_by_sales_my_account_payment_method_bank_transfer_text)
                ivPayment.setImageResource(R.drawable.ic_fares_my_acc)
            }
            btnSave.root.apply {
                text = getTranslatedString(R.string.general_continue)
                // The button shows only on the GAS screen type; on any other screen type it stays
                // hidden, and this screen offers no way forward of its own.
                isVisible = screenType == ScreenType.GAS
                setOnClickListener { gotoCongratulation() }
            }
        }
    }
}
