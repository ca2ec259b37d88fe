/*
 * Callback that opens the stop-confirmation screen from the result activity with the received
 * order confirmation.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.activities.confirm_initializers.StopConfirmationInit
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson

internal class ConfirmationShower(private val activity: ResultActivity) :
    (OrderConfirmationJson?) -> Unit {
    override fun invoke(confirmJson: OrderConfirmationJson?) {
        // The cast needs a non-null confirmation that implements ConfirmationModel, so a null or
        // other value throws.
        StopConfirmationInit.showActivity(
            activity,
            confirmJson as ConfirmationModel,
            null,
        )
    }
}
