/*
 * Polls an order's status at a fixed interval until a subclass reports it confirmed or a time
 * budget runs out, with a progress dialog shown meanwhile. startObservingOrderStatus launches in
 * the activity's lifecycle scope, pollOrderStatus loops over the abstract check, and a timeout or
 * failure is broadcast through NotificationCenter.
 */
package group.flowbird.mpp.payment.orderStatus

import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.utils.NotificationCenter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.util.concurrent.CancellationException

abstract class BaseOrderConfirmationWaiter {

    // Total time spent polling, accumulated across attempts
    private var elapsedMillis: Long = 0

    companion object {
        const val ATTEMPT_INTERVAL_MILLISECONDS: Long = 5000
        const val TIMEOUT_MILLISECONDS: Long = 60000
        const val OCTOPUS_TIMEOUT_MILLISECONDS: Long = 120000

        const val STATUS_PENDING = "pending"
        const val STATUS_CONFIRMED = "confirmed"
        const val STATUS_ERROR = "error"

        const val ERROR_DECLINED = "declined"
        const val ERROR_TIMEOUT = "timeout"
        const val ERROR_STATUS_UNDEFINED = "undefined_status"
        const val ERROR_TECHNICAL = "technical"
    }

    /**
     * The timeout is compared against measured wall time (checks plus delays), not against a count
     * of attempts.
     */
    fun startObservingOrderStatus(orderId: String, activity: AbstractActivity, timeout: Long = TIMEOUT_MILLISECONDS) {
        activity.lifecycleScope.launch {
            activity.displayProgressDialog(
                    message = if (activity.uiParams.isPaymentLoadingMessageEnabled) R.string.progress_bar_bank_message else null
            )
            pollOrderStatus(orderId, timeout)
            activity.hideProgressDialog()
        }
    }

    private suspend fun pollOrderStatus(orderId: String, timeout: Long) {
        try {
            while (elapsedMillis < timeout) {
                val startTime = System.currentTimeMillis()
                // A confirmed order returns at once and skips the timeout notice, because the
                // subclass has already sent the confirmation notice.
                if (checkIsOrderStatusConfirmed(orderId)) return
                delay(ATTEMPT_INTERVAL_MILLISECONDS)
                // Each pass adds the request time plus the 5000 ms delay, so with a 60000 ms
                // timeout and near-instant requests the loop makes at most 12 checks.
                elapsedMillis += System.currentTimeMillis() - startTime
            }
            // Polling timed out without confirmation
            NotificationCenter.notify(NotificationCenter.ON_WAITER_ORDER_TIMED_OUT, null)
        } catch (throwable: Throwable) {
            // Coroutine cancellation, such as the end of the activity's scope, is swallowed
            // silently; any other failure, including an HttpException from the check, is reported
            // as a request error.
            if (throwable !is CancellationException) NotificationCenter.notify(NotificationCenter.ON_WAITER_ORDER_REQUEST_ERROR, throwable)
        }
    }

    /**
     * Implementations return false so that polling continues, or throw to end polling with an
     * error.
     */
    @Throws(HttpException::class)
    protected abstract suspend fun checkIsOrderStatusConfirmed(orderId: String): Boolean
}
