/*
 * Display data for any other payment option, where the caller chooses the payment type. Every
 * other field has a default, including the third-party item layout.
 */
package group.flowbird.mpp.fragments.payment

import group.flowbird.mpp.R
import group.flowbird.mpp.model.models.PaymentMethodType

data class ThirdPartyPaymentUi(
        override val paymentType: PaymentMethodType,
        override val defaultTitle: String? = null,
        override val optionTitle: String? = null,
        override val description: String? = null,
        override val pspId: String? = null,
        override var uid: String? = null,
        override val layoutId: Int = R.layout.third_party_type_item
) : PaymentTypeUiModel()
