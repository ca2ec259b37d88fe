/*
 * Holds a selected payment type with an optional pspId and an optional stored payment method.
 */
package group.flowbird.mpp.model.models

data class PaymentTypeSelectionData(
    val paymentType: PaymentMethodType,
    val pspId: String?,
    val paymentMethodModel: PaymentMethodModel?
)
