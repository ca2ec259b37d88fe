/*
 * Polls a Swish order's transaction status and, once it is settled, sends the outcome through
 * NotificationCenter using the codes given at construction. The check returns false while the
 * status call fails or reports pending, and returns true once a notification has been sent.
 */
package group.flowbird.mpp.payment.orderStatus.swish

import group.flowbird.mpp.payment.orderStatus.BaseOrderConfirmationWaiter
import group.flowbird.mpp.payment.thirdParties.swish.TransactionStatus
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.NotificationCenter

class NewOrderConfirmationWaiter(
    val successNotificationCode: Int,
    val errorNotificationCode: Int
) : BaseOrderConfirmationWaiter() {


    override suspend fun checkIsOrderStatusConfirmed(orderId: String): Boolean {
        val transactionStatusRes = Rest.getTransactionStatus(orderId)
        if (transactionStatusRes.isSuccessful.not()) return false
        val transactionStatus = transactionStatusRes.body()
        // A null body or any unknown status falls to the else branch and is reported with the
        // error code, still returning true.
        when (transactionStatus?.status) {
            "confirmed" -> {
                val orderRes = Rest.getOrderById(orderId)
                // On confirmation the order is fetched again and its body is sent, which can be
                // null if that call failed.
                NotificationCenter.notify(successNotificationCode, orderRes.body())
            }
            "pending" -> return false
            else -> NotificationCenter.notify(errorNotificationCode, transactionStatus)
        }
        return true
    }

}
