/*
 * Redraws a card area on every call. It clears the container and adds one text view whose text,
 * colour and tap action depend on whether a payment account is given.
 */
package group.flowbird.transit.delegate

import android.view.ViewGroup
import group.flowbird.mpp.R
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

/**
 * Draws the card the cart pays with in its card area: the card's name and masked number, or, with
 * no card, an invitation to pick one.
 */
class CreditCardViewUiBehavior {

    fun showPaymentAccount(
        container: ViewGroup,
        paymentAccount: PaymentMethodModel?,
        uiParams: UiParams,
        onEmptyCardClicked: () -> Unit,
        onCardClicked: () -> Unit
    ) {
        // Clearing first keeps repeated calls from piling text views into the container.
        container.removeAllViews()
        val text = MTextView(container.context)
        if (paymentAccount == null) {
            text.text = container.context.getString(R.string.account_payment_select_payment_label)
            text.applyTextColor(uiParams.textActionColor)
            // In the empty case, a tap goes to onEmptyCardClicked rather than onCardClicked, so
            // the caller can open a card picker instead of card details.
            text.setOnClickListener { onEmptyCardClicked() }
        } else {
            // listOfNotNull drops a missing label or masked number, so only present parts are
            // joined with a space. For example, label "Work" and "****1234" give "Work ****1234";
            // both null give empty text.
            text.text = listOfNotNull(paymentAccount.label, paymentAccount.data.maskedPANNumber).joinToString(" ")
            text.applyTextColor(uiParams.black100)
            text.setOnClickListener { onCardClicked() }
        }
        container.addView(text)
    }
}
