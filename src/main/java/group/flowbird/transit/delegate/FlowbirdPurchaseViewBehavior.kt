/*
 * Holds the chosen payment card in memory and pays the cart with it. Taps on the card area post,
 * through NotificationCenter, an intent for PaymentMethodsActivity in ADD_N_PICK mode. A tap on
 * the purchase button posts the same intent when no card is chosen yet. The card that activity
 * returns is stored by onCardCreatedOrPickedActivityResult, and from then on it is shown and used
 * to pay. The selected field is the only state, so the choice lasts only as long as this object.
 */
package group.flowbird.transit.delegate

import android.content.Intent
import androidx.fragment.app.Fragment
import group.flowbird.mpp.activities.PaymentMethodsActivity
import group.flowbird.mpp.enumeration.PaymentMethodInteractionMode
import group.flowbird.mpp.fragments.creditCard.CreditCardFragment
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/**
 * Payment with a card saved in the user's Flowbird account: the card is added or picked in the
 * app's payment methods screen (launched by the cart on notification 78), and the purchase pays
 * with it; without a card, the purchase button opens that screen first.
 */
class FlowbirdPurchaseViewBehavior(
    val buyWithCardLabel: String?,
    private val uiParams: UiParams,
    private val login: String?
) : PurchaseViewBehavior {

    /**
     * Stays null until a card result arrives for the customer matching login.
     */
    private var selected: PaymentMethodModel? = null

    override suspend fun fetchPaymentAccountToShow(
        selectedUid: String?,
        receivePaymentAccount: (PaymentMethodModel?) -> Unit,
        failure: (Throwable) -> Unit
    ) {
        // A null selectedUid accepts whatever is selected. Otherwise the selection is passed on
        // only if its uid matches, and a mismatch sends null, which shows the empty-card view.
        receivePaymentAccount(selected?.takeIf { selectedUid == null || it.uid == selectedUid })
    }

    override fun onEmptyCardViewLayoutClicked(fragment: Fragment) = openPaymentMethods(fragment)

    override fun onPaymentMethodViewClicked(fragment: Fragment) = openPaymentMethods(fragment)

    override fun onPurchaseButtonClicked(fragment: Fragment, proceedPaymentAction: (PaymentMethodModel?) -> Unit) {
        val card = selected
        // The field is copied to a local first, so the null check and the payment use the same
        // card.
        if (card == null) openPaymentMethods(fragment) else proceedPaymentAction(card)
    }

    override fun onCardCreatedOrPickedActivityResult(
        data: Intent?,
        customerId: String,
        accountPaymentList: MutableList<PaymentMethodModel>?
    ): PaymentMethodModel? {
        // A result for another customer is ignored and the current selection is returned. Since
        // customerId is never null, a null login means no result is ever taken.
        if (customerId != login) return selected
        @Suppress("DEPRECATION")
        val card = data?.getParcelableExtra<PaymentMethodModel>(CreditCardFragment.KEY_PAYMENT_METHOD_RESULT)
        // A result without a card keeps the earlier selection instead of clearing it.
        if (card != null) selected = card
        return selected
    }

    private fun openPaymentMethods(fragment: Fragment) {
        // A fragment with no context has nothing to build the intent from, so the tap is dropped.
        val context = fragment.context ?: return
        NotificationCenter.notify(78, PaymentMethodsActivity.getIntent(context, PaymentMethodInteractionMode.ADD_N_PICK))
    }
}
