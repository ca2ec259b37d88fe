/*
 * Gives the saving-screen content for the automatic e-purse top-up, built from the shared bank
 * card parameters.
 */
package group.flowbird.mpp.activities.save_payment_methods_initializers

import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.model.models.PaymentMethodModel

/**
 * Before the automatic e-purse top-up is set on an unsaved bank card: the card must be saved to
 * be charged later, so it is not offered as the default card here.
 */
object EPurseAutoTopUpSaveBankCardInit : SavePaymentMethodInit {
    /**
     * The make-default option is hidden, and every other option keeps its default.
     */
    override fun getSavingScreenParameters(context: AbstractActivity, paymentMethod: PaymentMethodModel) =
        bankCardSavingParameters(context, paymentMethod, isMakeDefaultAvailable = false)
}
