/*
 * Gives reservation confirmations their finish step: offstreet extensions go back and broadcast a
 * ticket-extended event, other orders open the sessions tab with a subclass-chosen fragment, and a
 * missing model opens the active parking list.
 */
package group.flowbird.mpp.fragments.confirmation

import android.view.View
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.fragments.ActiveParkingListFragment
import group.flowbird.mpp.fragments.BaseMySessionsFragment
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.utils.NotificationCenter

abstract class BaseReservationConfirmationFragment : BaseConfirmationFragment() {

    override val downloadLinkAction: ((AbstractActivity, View) -> Unit)?
        get() = null

    override fun finishAction(context: AbstractActivity, confirmationModel: ConfirmationModel?) {
        (confirmationModel as OrderConfirmationJson?)?.let {
            if (it.ticketMode == TicketMode.OFFSTREET_EXTEND) {
                context.onBackPressed()
                NotificationCenter.notify(NotificationCenter.ON_TICKET_EXTENDED)
            }
            else {
                NotificationCenter.notify(NotificationCenter.ON_SELECT_BOTTOM_NAV,
                    NoTitleActivity.BottomNavData(R.id.sessions, BaseMySessionsFragment.createArguments(getOnstreetFragmentName(context, it))))
            }
        } ?: run {
            NotificationCenter.notify(NotificationCenter.ON_SELECT_BOTTOM_NAV,
                NoTitleActivity.BottomNavData(R.id.sessions, BaseMySessionsFragment.createArguments(ActiveParkingListFragment::class.java.canonicalName))
            )
        }
    }

    /**
     * Subclasses choose the sessions tab fragment for orders that are not offstreet extensions; a
     * null return is passed on to createArguments as is.
     */
    abstract fun getOnstreetFragmentName(context: AbstractActivity, confirmationModel: ConfirmationModel): String?

}
