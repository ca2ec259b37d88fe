/*
 * Display data for a bank-card payment option: images of the accepted cards, plus a payment type
 * fixed to BANK_CARD.
 */
package group.flowbird.mpp.fragments.payment

import android.graphics.drawable.Drawable
import group.flowbird.mpp.R
import group.flowbird.mpp.model.models.PaymentMethodType

data class BankCardUi(
        val listOfAcceptedCards: List<Drawable>,
        override val defaultTitle: String? = null,
        override val optionTitle: String? = null,
        override val description: String? = null,
        override val pspId: String? = null,
        override val layoutId: Int = R.layout.bank_card_type_item,
) : PaymentTypeUiModel() {

    /**
     * Declared outside the constructor, so uid starts null and is left out of equals, hashCode and
     * copy.
     */
    override var uid: String? = null
    override val paymentType: PaymentMethodType = PaymentMethodType.BANK_CARD
}
