/*
 * Sealed base for the payment option models shown in a list. Subclasses supply the type, texts,
 * PSP id, layout and uid. The shared isSelected flag lives here, outside every data-class
 * constructor, so equality ignores it.
 */
package group.flowbird.mpp.fragments.payment

import group.flowbird.mpp.model.models.PaymentMethodType

sealed class PaymentTypeUiModel {

    abstract val paymentType: PaymentMethodType
    abstract val defaultTitle: String?
    abstract val optionTitle: String?
    abstract val description: String?
    abstract val pspId: String?
    abstract val layoutId: Int
    abstract var uid: String?
    var isSelected: Boolean = false

}
