/*
 * Gives payment platforms default app settings (no install check, no message, empty package name)
 * and helpers that turn failures into error callbacks. Both proceedFailureResponse overloads wrap
 * the cause in a ParkeonApiError and pass it to sendErrorWithCallBack. That method reports each
 * failure twice: first through the newer onError overload, then as an ErrorResult built by the
 * deprecated path.
 */
package group.flowbird.mpp.payment.thirdParties

import group.flowbird.mpp.model.ErrorResult
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

import retrofit2.Response

abstract class BasePaymentPlatform(
        val thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack) : ThirdPartyPaymentPlatforms {

    override val checkIfAppInstalled: Boolean
        get() = false

    override val messageIdIfAppNotInstalled: Int?
        get() = null


    override val packageName: String
        get() = ""


    /**
     * Uses the callback argument rather than the thirdPartyPaymentCallBack property, so a caller
     * can route errors to a different receiver.
     */
    protected fun proceedFailureResponse(throwable: Throwable, thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack) {
        sendErrorWithCallBack(ParkeonApiError(throwable), thirdPartyPaymentCallBack)
    }

    /**
     * Please use [ThirdPartyPaymentCallBack.onError] or [sendErrorWithCallBack] instead
     */
    @Deprecated("Use #sendErrorWithCallBack(error: ParkeonApiError, thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack) instead")
    fun sendErrorResultWithCallBack(isTransactionError: Boolean, message: String, thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack) {
        ErrorResult().apply {
            errorMessage = message
            this.isTransactionError = isTransactionError
        }.let { thirdPartyPaymentCallBack.onError(it) }
    }

    /**
     * isTransactionError defaults to false. Only the Response overload passes true, so failures
     * from a Throwable are flagged as non-transaction errors.
     */
    protected fun sendErrorWithCallBack(error: ParkeonApiError, thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack, isTransactionError: Boolean = false) {
        thirdPartyPaymentCallBack.onError(error)
        sendErrorResultWithCallBack(isTransactionError, error.clearMessage, thirdPartyPaymentCallBack)
    }

    protected fun proceedFailureResponse(response: Response<*>, thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack) {
        sendErrorWithCallBack(ParkeonApiError(response), thirdPartyPaymentCallBack, true)
    }


}
