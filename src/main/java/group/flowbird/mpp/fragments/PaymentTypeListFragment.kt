/*
 * Titles every payment type with its translated display name and gives none a custom layout, as
 * both when expressions have only else branches.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.fragments.payment.BasePaymentTypeListFragment
import group.flowbird.mpp.model.models.PaymentMethodType

class PaymentTypeListFragment : BasePaymentTypeListFragment() {

    override fun getPaymentTitle(paymentType: PaymentMethodType): String {
        return when (paymentType) {
            else -> getTranslatedString(paymentType.displayNameId)
        }
    }

    override fun getCustomLayoutId(paymentType: PaymentMethodType): Int? = when (paymentType) {
        else -> null
    }
}
