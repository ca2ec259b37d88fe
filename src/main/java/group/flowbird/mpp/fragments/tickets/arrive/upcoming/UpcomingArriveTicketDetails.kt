/*
 * Shows details of an upcoming arrive booking: it inflates its own details layout, hands the
 * nested booking-details binding to the base fragment and reports UPCOMING mode, while initUI adds
 * nothing for the model.
 */
package group.flowbird.mpp.fragments.tickets.arrive.upcoming

import android.view.LayoutInflater
import android.view.ViewGroup
import group.flowbird.mpp.databinding.BookingDetailsBinding
import group.flowbird.mpp.databinding.UpcomingArriveDetailsFragmentBinding
import group.flowbird.mpp.fragments.BaseArriveDataFragment
import group.flowbird.mpp.model.pojo.arrive.ArriveBaseInfoModel
import group.flowbird.mpp.rest.ParkingSessionMode

class UpcomingArriveTicketDetails : BaseArriveDataFragment() {
    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): UpcomingArriveDetailsFragmentBinding = UpcomingArriveDetailsFragmentBinding.inflate(
        inflater, container, false
    )
    override fun initUI(arriveModel: ArriveBaseInfoModel) {
    }
    /**
     * This cast holds only while initViewBinding inflates UpcomingArriveDetailsFragmentBinding;
     * inflating another binding there would make it throw ClassCastException.
     */
    override val bookingDetailsBinding: BookingDetailsBinding get() =
        (binding as UpcomingArriveDetailsFragmentBinding).bookingDetails
    override val mode: ParkingSessionMode get() = ParkingSessionMode.UPCOMING
}
