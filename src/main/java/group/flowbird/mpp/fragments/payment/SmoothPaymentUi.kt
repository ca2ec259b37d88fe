/*
 * Display data for a smooth-payment option. The caller must pass uid because it has no default,
 * and both uid and socialSecurityNumber can be changed after creation.
 */
package group.flowbird.mpp.fragments.payment

import group.flowbird.mpp.R
import group.flowbird.mpp.model.models.PaymentMethodType

data class SmoothPaymentUi(
        var socialSecurityNumber: String? = null,
        override val defaultTitle: String? = null,
        override val optionTitle: String? = null,
        override val description: String? = null,
        override val pspId: String? = null,
        override var uid: String?,
        override val layoutId: Int = R.layout.smooth_payment_type_item
) : PaymentTypeUiModel() {

    /**
     * Fixed to SMOOTH_PAYMENT and declared in the body, so it is left out of equals and copy.
     */
    override val paymentType: PaymentMethodType = PaymentMethodType.SMOOTH_PAYMENT
}
