/*
 * Checks whether a regular order is confirmed by fetching it with Rest.getOrderById on each poll
 * from BaseOrderConfirmationWaiter, and broadcasts the order once its status is confirmed.
 */
package group.flowbird.mpp.payment.orderStatus

import android.util.Log
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.NotificationCenter
import retrofit2.HttpException

class OrderConfirmationWaiter : BaseOrderConfirmationWaiter() {

    companion object{

        private val TAG = OrderConfirmationWaiter::class.java.simpleName
    }

    @Throws(HttpException::class)
    override suspend fun checkIsOrderStatusConfirmed(orderId: String): Boolean {
        val result = Rest.getOrderById(orderId)
        return if (result.isSuccessful) {
            val orderJson = result.body()
            // A missing body or any status other than confirmed, such as pending or error, yields
            // false, and polling continues.
            val isConfirmed: Boolean = orderJson?.orderStatus == STATUS_CONFIRMED
            if (isConfirmed)
                NotificationCenter.notify(NotificationCenter.ON_WAITER_ORDER_CONFIRMED, orderJson)
            // Every successful fetch is logged at error level, whether or not the order is
            // confirmed.
            Log.e(TAG,"orderId = +"+orderId+" isConfirmed = "+isConfirmed)
            isConfirmed
        } else {
            // Non-successful responses are not logged and only keep the poll loop going.
            false
        }
    }
}
