/*
 * Wraps a suspending request for one order's details by its id, which runs when the object is
 * invoked from a coroutine.
 */
package group.flowbird.mpp.fragments.tickets.history.ticketDetails

import group.flowbird.mpp.model.order.OrderDetails
import group.flowbird.mpp.rest.Rest
import retrofit2.Response

internal class OrderDetailsLoader(
        private val orderId: String) {

    suspend operator fun invoke(): Response<OrderDetails> = Rest.getOrderDetails(orderId)

}
