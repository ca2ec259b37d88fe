/*
 * Declares the callbacks a payment flow reports to: hooks around handing the order to the
 * third-party SDK, the start of an enquiry request, success with an order confirmation, and errors
 * in two forms.
 */
package group.flowbird.mpp.payment.thirdParties

import group.flowbird.mpp.model.ErrorResult
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

interface ThirdPartyPaymentCallBack {
    fun beforeSendingOrderToThirdPartySdk()
    fun afterSendingOrderToThirdPartySdk()
    fun startEnqueryRequest()
    fun onSuccess(orderConfirmation: OrderConfirmationJson)

    /**
     * Please use [ThirdPartyPaymentCallBack.onError] instead
     */
    @Deprecated("Use #onError(error: ParkeonApiError) instead")
    fun onError(errorResult: ErrorResult)
    /**
     * BasePaymentPlatform.sendErrorWithCallBack calls this first, then the deprecated ErrorResult
     * overload for the same failure.
     */
    fun onError(error: ParkeonApiError)
}
