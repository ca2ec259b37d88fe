/*
 * Holds a payment method and optional header text shown together.
 */
package group.flowbird.mpp.model.card

import group.flowbird.mpp.model.models.PaymentMethodModel

data class PaymentViewData(
    val paymentMethodModel: PaymentMethodModel? = null,
    val headerText: String? = null
)
