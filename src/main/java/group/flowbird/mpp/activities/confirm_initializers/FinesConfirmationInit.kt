/*
 * Builds the confirmation data for a paid fine. The data names the fragment to show, records this
 * initializer's class name and marks the product type as FINE.
 */
package group.flowbird.mpp.activities.confirm_initializers

import group.flowbird.mpp.activities.ConfirmationActivity
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.fragments.confirmation.FinesConfirmationFragment
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.ConfirmationModel

/**
 * Opens the confirmation of a paid fine: FinesConfirmationFragment reads the fine's order from its
 * arguments, so the data only names that fragment.
 */
object FinesConfirmationInit : ConfirmInitializer() {
    /**
     * Returns the same data whatever confirmation or payment method it is given; the fine's
     * details reach the fragment through its arguments.
     */
    override fun getDataClass(
        context: ResultActivity,
        confirmation: ConfirmationModel,
        paymentMethod: PaymentMethodModel?
    ): ConfirmationActivity.ConfirmationDataClass =
        ConfirmationActivity.ConfirmationDataClass(
            confirmationFragmentClass = FinesConfirmationFragment::class.java.canonicalName,
            confirmDataClassName = this::class.java.name,
            productType = ProductType.FINE
        )
}
