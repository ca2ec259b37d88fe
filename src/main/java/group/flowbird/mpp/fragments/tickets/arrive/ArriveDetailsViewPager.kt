/*
 * Shows an arrive reservation's details as two tabs: booking details and garage details. onCreate
 * reads the session mode from the arguments that createArguments builds. pagesWithNames then uses
 * that mode to choose the upcoming or the active booking fragment, and hands it the same arguments
 * bundle. Because mode is lateinit, the pages must be requested only after onCreate has run with
 * arguments present. The tab-selection and option-menu hooks do nothing here.
 */
package group.flowbird.mpp.fragments.tickets.arrive

import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.fragment.app.Fragment
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.fragments.BaseArriveDataFragment
import group.flowbird.mpp.fragments.BaseViewPagerFragment
import group.flowbird.mpp.fragments.tickets.arrive.active.ActiveArriveTicketDetails
import group.flowbird.mpp.fragments.tickets.arrive.garage_details.ArriveGarageDetailsFragment
import group.flowbird.mpp.fragments.tickets.arrive.upcoming.UpcomingArriveTicketDetails
import group.flowbird.mpp.rest.ParkingSessionMode
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyOutlinedTheme

class ArriveDetailsViewPager: BaseViewPagerFragment() {

    companion object {
        /**
         * Adds the session mode under "workingMode" to the base bundle built from the order id;
         * onCreate reads the mode back under the same key.
         */
        fun createArguments(orderId: String, mode: ParkingSessionMode): Bundle {
            val args = BaseArriveDataFragment.createArguments(orderId)
            args.putSerializable("workingMode", mode)
            return args
        }
    }

    /**
     * Set only in onCreate and only when arguments exist; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mode: ParkingSessionMode

    override val params: Pair<Boolean, Int>
        get() = Pair(false, R.dimen.middleTextSmall)

    override fun onTabSelected(position: Int) {
        return
    }

    override val pagesWithNames: ArrayList<Pair<Fragment, Int>>
        get() {
            val bookingFragment: Fragment
            // Only UPCOMING selects the upcoming details; ACTIVE and every other mode fall through
            // to the active details screen.
            if (mode == ParkingSessionMode.UPCOMING) {
                bookingFragment = UpcomingArriveTicketDetails()
                bookingFragment.arguments = arguments
            } else {
                bookingFragment = ActiveArriveTicketDetails()
                bookingFragment.arguments = arguments
            }
            // Each read of the property builds new fragment instances; the garage tab is created
            // without arguments.
            return arrayListOf(
                    Pair(bookingFragment, R.string.my_sessions_reservation_details_booking_details_tab_label),
                    Pair(ArriveGarageDetailsFragment(), R.string.my_sessions_reservation_details_garage_details_tab_label)
            )
        }

    override fun updateOptionMenu(menu: Menu) {
        return
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mode = it.getSerializable("workingMode") as ParkingSessionMode
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? NoTitleActivity)?.let {
            // The outlined tab theme is applied only when the host is a NoTitleActivity; any other
            // host keeps the default tab styling.
            tabLayout.applyOutlinedTheme(it, uiParams.secondary100)
        }
    }
}
