/*
 * Function object that forwards each (activity, model) call to the fragment's finishAction, so the
 * finish step can be passed where a two-argument lambda is expected.
 */
package group.flowbird.mpp.fragments.confirmation

import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.model.order.ConfirmationModel

internal class FinishActionReference(
    private val fragment: BaseConfirmationFragment
) :
    (AbstractActivity, ConfirmationModel?) -> Unit {
    fun finishActionInvoke(context: AbstractActivity, confirmationModel: ConfirmationModel?) {
        fragment.finishAction(context, confirmationModel)
    }

    override fun invoke(p1: AbstractActivity, p2: ConfirmationModel?) {
        finishActionInvoke(p1, p2)
    }
}
