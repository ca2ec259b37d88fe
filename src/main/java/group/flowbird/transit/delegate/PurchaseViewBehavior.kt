/*
 * Is the set of choices a payment provider makes for the cart: which account the card area shows,
 * what taps there and on the purchase button do, and which account to keep after a card is added
 * or picked.
 */
package group.flowbird.transit.delegate

import android.content.Intent
import androidx.fragment.app.Fragment
import group.flowbird.mpp.model.models.PaymentMethodModel

/**
 * How the cart pays, by payment provider: which payment account it shows, what tapping the card
 * view does, and what the purchase button pays with.
 */
interface PurchaseViewBehavior {

    /**
     * The result comes back through callbacks, not a return value. The account goes to
     * receivePaymentAccount, where null means the empty-card view; errors go to failure.
     */
    suspend fun fetchPaymentAccountToShow(
        selectedUid: String?,
        receivePaymentAccount: (PaymentMethodModel?) -> Unit,
        failure: (Throwable) -> Unit
    )

    fun onEmptyCardViewLayoutClicked(fragment: Fragment)

    fun onPaymentMethodViewClicked(fragment: Fragment)

    fun onPurchaseButtonClicked(fragment: Fragment, proceedPaymentAction: (PaymentMethodModel?) -> Unit)

    /**
     * Returns the account the card area should show next, which may be the one held before the
     * result arrived.
     */
    fun onCardCreatedOrPickedActivityResult(
        data: Intent?,
        customerId: String,
        accountPaymentList: MutableList<PaymentMethodModel>?
    ): PaymentMethodModel?
}
