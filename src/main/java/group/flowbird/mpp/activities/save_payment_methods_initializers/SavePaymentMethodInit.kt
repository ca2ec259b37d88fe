/*
 * Each flow object implements this interface and maps a payment method to its
 * SavingScreenParameters. The bank card flows share bankCardSavingParameters and differ only in
 * the make-default option. A card type with no icon gives resource id 0, which becomes null, so no
 * icon is set.
 */
package group.flowbird.mpp.activities.save_payment_methods_initializers

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.SavingScreenParameters
import group.flowbird.mpp.model.models.PaymentMethodModel

/**
 * Builds the content of the save-payment-method screen for one flow.
 */
interface SavePaymentMethodInit {
    /**
     * The texts come from the context's downloaded translations, so the result depends on the
     * translations loaded at that moment.
     */
    fun getSavingScreenParameters(context: AbstractActivity, paymentMethod: PaymentMethodModel): SavingScreenParameters
}

/**
 * Parameters shared by the bank card flows: the card is named by its masked number and shown with
 * its card type's icon.
 */
internal fun bankCardSavingParameters(
    context: AbstractActivity,
    paymentMethod: PaymentMethodModel,
    isMakeDefaultAvailable: Boolean,
) = SavingScreenParameters(
    paymentMethodModel = paymentMethod,
    title = context.getTranslatedString(R.string.general_success_label),
    description = context.getTranslatedString(R.string.account_setup_payment_method_bank_card_save_checkbox_text),
    paymentMethodTitle = paymentMethod.data.maskedPANNumber ?: paymentMethod.label,
    paymentMethodIconResId = context.resourceHelper.getPaymentIconId(paymentMethod.data.cardType)
        .takeIf { it != 0 },
    isMakeDefaultAvailable = isMakeDefaultAvailable,
)
