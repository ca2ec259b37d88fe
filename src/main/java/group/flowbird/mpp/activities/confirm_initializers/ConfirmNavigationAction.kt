/*
 * Navigation that runs when a confirmation's action is invoked. An off-street extension closes the
 * result screen and broadcasts the extension. Every other ticket mode switches the bottom
 * navigation to the sessions tab and preselects the active or the upcoming list, depending on
 * whether the start time has passed.
 */
package group.flowbird.mpp.activities.confirm_initializers

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.fragments.ActiveParkingListFragment
import group.flowbird.mpp.fragments.BaseMySessionsFragment
import group.flowbird.mpp.fragments.tickets.arrive.upcoming.UpcomingArriveListFragment
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.toUTC
import java.util.Date
import java.util.TimeZone

internal class ConfirmNavigationAction(private val model: ConfirmationModel,
                                       private val activity: ResultActivity,
                                       private val date: Date?,
                                       private val timezone: String?): ()->Unit {

    override fun invoke() {
        // Only the other branch dereferences date, so an extension works without a start date.
        if (model.ticketMode == TicketMode.OFFSTREET_EXTEND) {
            activity.onBackPressed()
            NotificationCenter.notify(NotificationCenter.ON_TICKET_EXTENDED, null)
        } else {
            // A reservation that has already started goes to the active list, otherwise to the upcoming one
            val currentClass: String =
                    if (Date().toUTC().time - (date!!.time - TimeZone.getTimeZone(timezone).getOffset(date.time)) > 0)
                    // The start is moved to UTC by subtracting the zone offset at that instant:
                    // with an offset of 3,600,000 ms, start T becomes T−3,600,000. A difference of
                    // exactly zero selects the upcoming list.
                    ActiveParkingListFragment::class.java.canonicalName!!
                        else UpcomingArriveListFragment::class.java.canonicalName!!

            NotificationCenter.notify(NotificationCenter.ON_SELECT_BOTTOM_NAV, NoTitleActivity.BottomNavData(R.id.sessions, BaseMySessionsFragment.createArguments(currentClass)))
        }
    }
}
