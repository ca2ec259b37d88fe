/*
 * Gives the saving-screen content after a one-off e-purse top-up.
 */
package group.flowbird.mpp.activities.save_payment_methods_initializers

import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.model.models.PaymentMethodModel

/**
 * After an e-purse top-up paid with an unsaved bank card.
 */
object EPurseTopUpSaveBankCardInit : SavePaymentMethodInit {
    /**
     * Same bank card content as the automatic flow, except that the card may also be made the
     * default.
     */
    override fun getSavingScreenParameters(context: AbstractActivity, paymentMethod: PaymentMethodModel) =
        bankCardSavingParameters(context, paymentMethod, isMakeDefaultAvailable = true)
}
