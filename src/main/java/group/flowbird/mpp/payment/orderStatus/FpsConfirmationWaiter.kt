/*
 * Checks whether a fine payment is confirmed by fetching its response with Rest.getFineResponse on
 * each poll made by BaseOrderConfirmationWaiter.
 */
package group.flowbird.mpp.payment.orderStatus

import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.NotificationCenter
import retrofit2.HttpException

class FpsConfirmationWaiter : BaseOrderConfirmationWaiter() {

    @Throws(HttpException::class)
    override suspend fun checkIsOrderStatusConfirmed(orderId: String): Boolean {
        val result = Rest.getFineResponse(orderId)
        return if (result.isSuccessful) {
            val orderConfirmation = result.body()
            // A null body does not equal STATUS_CONFIRMED, so it counts as not yet confirmed.
            val isConfirmed: Boolean = orderConfirmation?.orderStatus == STATUS_CONFIRMED
            if (isConfirmed)
                NotificationCenter.notify(
                    NotificationCenter.ON_WAITER_ORDER_CONFIRMED,
                    orderConfirmation
                )
            isConfirmed
        } else {
            // An unsuccessful HTTP reply is treated like a pending order, so the base loop keeps
            // polling.
            false
        }
    }
}
