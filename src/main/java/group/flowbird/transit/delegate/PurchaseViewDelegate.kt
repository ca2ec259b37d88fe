/*
 * Links the cart fragment's views to one PurchaseViewBehavior. fetchAndUpdateCreditCardView binds
 * the purchase button and asks the behaviour for the account to show. Card add or pick results go
 * through onCardCreateOrPickActivityResult. Both paths end in showPaymentAccount, which records
 * the account and redraws the card area through CreditCardViewUiBehavior, with taps on it routed
 * back to the behaviour.
 */
package group.flowbird.transit.delegate

import android.content.Intent
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.model.models.PaymentMethodModel
import kotlinx.coroutines.launch

/**
 * Ties the card area and purchase button of the cart to the payment behaviour of the provider:
 * shows the payment account, reacts to taps, and pays (onPaymentTitleClicked) with the account
 * the behaviour hands back.
 */
class PurchaseViewDelegate(
    private val fragment: AbstractFragment,
    private val purchaseViewBehavior: PurchaseViewBehavior,
    private val creditCardViewUiBehavior: CreditCardViewUiBehavior,
    private val viewLifecycleOwner: LifecycleOwner,
    private val onPaymentTitleClicked: (PaymentMethodModel?) -> Unit
) {

    /**
     * Holds the last account shown. Its uid is passed to the next fetch so the behaviour can keep
     * the same selection.
     */
    private var paymentAccount: PaymentMethodModel? = null

    fun fetchAndUpdateCreditCardView() {
        // With no view or no btnPurchase yet, no listener is set, so a later call is needed once
        // the view exists.
        fragment.view?.findViewById<android.view.View>(R.id.btnPurchase)?.setOnClickListener {
            purchaseViewBehavior.onPurchaseButtonClicked(fragment, onPaymentTitleClicked)
        }
        // Runs in the view's lifecycle scope, so the fetch is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // A failed fetch shows the empty-card view rather than leaving the previous account on
            // screen.
            purchaseViewBehavior.fetchPaymentAccountToShow(
                paymentAccount?.uid,
                receivePaymentAccount = { showPaymentAccount(it) },
                failure = { showPaymentAccount(null) }
            )
        }
    }

    fun onCardCreateOrPickActivityResult(
        data: Intent?,
        customerId: String,
        accountPaymentList: MutableList<PaymentMethodModel>?
    ) {
        showPaymentAccount(purchaseViewBehavior.onCardCreatedOrPickedActivityResult(data, customerId, accountPaymentList))
    }

    private fun showPaymentAccount(account: PaymentMethodModel?) {
        // The account is stored before the view lookup, so it is kept even when there is no
        // container to draw into.
        paymentAccount = account
        val container = fragment.view?.findViewById<ViewGroup>(R.id.credit_card_container) ?: return
        creditCardViewUiBehavior.showPaymentAccount(
            container,
            account,
            fragment.uiParams,
            onEmptyCardClicked = { purchaseViewBehavior.onEmptyCardViewLayoutClicked(fragment) },
            onCardClicked = { purchaseViewBehavior.onPaymentMethodViewClicked(fragment) }
        )
    }
}
