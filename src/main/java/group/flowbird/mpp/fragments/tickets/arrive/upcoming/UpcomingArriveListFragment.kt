/*
 * Lists upcoming parking sessions by reusing the base sessions fragment with UPCOMING mode and its
 * own empty-state icon, text and button label. Each row's view type depends on its session's
 * ticket type.
 */
package group.flowbird.mpp.fragments.tickets.arrive.upcoming

import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.fragments.parking.BaseParkingCurrentsFragment
import group.flowbird.mpp.model.offstreet.models.ParkingSessionRespModel
import group.flowbird.mpp.rest.ParkingSessionMode

class UpcomingArriveListFragment : BaseParkingCurrentsFragment() {
    override fun getNoResultIconId(): Int? =
        R.drawable.ic_no_sessions
    override fun getNoResultTextId(): Int? =
        R.string.my_sessions_booking_empty_list_content_text
    override val mode: ParkingSessionMode
        get() = ParkingSessionMode.UPCOMING
    override fun getButtonTextId(): Int? =
        R.string.my_sessions_booking_empty_list_button_label

    override fun getItemViewType(position: Int): Int {
        val item = pagingAdapter.getItemByPosition(position) as ParkingSessionRespModel?
        return if (item?.parkingTicket?.type == ProductType.ARRIVE) {
            super.getItemViewType(position)
        } else {
            R.layout.parking_ticket
        }
    }
}
