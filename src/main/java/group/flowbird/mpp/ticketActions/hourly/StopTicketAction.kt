/*
 * Stops a running hourly parking order from a button on the ticket action fragment. A click builds
 * an empty stop order for the current customer, tags it with the ticket type name and sends it for
 * the order id. The fragment shows progress, holds the call and gets the result through its
 * callback.
 */
package group.flowbird.mpp.ticketActions.hourly

import android.widget.Button

import group.flowbird.mpp.fragments.TicketActionFragment
import group.flowbird.mpp.model.order.OrderStop
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.ticketActions.AbstractTicketActions
import group.flowbird.mpp.utils.InitUtils
import group.flowbird.mpp.utils.XhtmlUtils

class StopTicketAction(
    ticketActionFragment: TicketActionFragment,
    private val stopTicketActionsData: StopTicketActionsData,
    private val stopButton: Button
) : AbstractTicketActions(ticketActionFragment) {

    /**
     * Writes the ticket type name into the class attribute of the stop element nested in the order
     * element.
     */
    private fun injectProductClassName(orderStop: OrderStop, productClassName: String) {
        XhtmlUtils.injectAttr(
            orderStop.documentRef,
            "/div/div[@itemtype='http://parkeon.com/Order']/div[@itemtype='http://parkeon.com/ParkingTicketOrderStop']",
            "class",
            productClassName
        )
    }

    private fun submitStopOrder(orderStopData: OrderStopData) {
        // With no context attached, the click does nothing and no progress dialog appears.
        ticketActionFragment.context?.applicationContext?.let {
            ticketActionFragment.displayProgressDialog()

            val orderStop = InitUtils.initEmptyOrderStop(
                it, repository.accountRepository.currentCustomer
            )
            injectProductClassName(orderStop, orderStopData.parkingTicketTypeName)

            val call = Rest.stopOrder(orderStopData.orderId, orderStop)
            ticketActionFragment.orderStopCall = call
            call.enqueue(ticketActionFragment.asCallback())
        }
    }

    override fun initActionsViews() {
        initTicketActionView(
            stopButton,
            stopTicketActionsData.stoppable,
            clickListener = {
                submitStopOrder(stopTicketActionsData.orderStopData)
            }
        )
    }

}
