/*
 * Wraps the callback-based Retrofit calls from Rest in RxJava Singles for UnionPay. Each public
 * method hands its work to a private emitter, which enqueues the request and ends the Single
 * exactly once.
 */
package group.flowbird.mpp.payment.thirdParties.unionpay.rest

import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.payment.thirdParty.VerifyThirdPartyPaymentData
import group.flowbird.mpp.payment.thirdParties.unionpay.UnionPayApi
import group.flowbird.mpp.rest.Rest

import io.reactivex.Single
import io.reactivex.SingleEmitter

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WhooshUnionPayApi : UnionPayApi {

    /**
     * Every HTTP reply, error status codes included, reaches onResponse and is emitted as success.
     * Only transport failures such as timeouts become errors, so callers must check the response
     * code.
     */
    private fun emitConfirmOrder(orderConfirmation: OrderConfirmationJson, pspId: String, force: Boolean, emitter: SingleEmitter<Response<ResponseBody>>) {
        Rest.confirmThirdPartyPaymentOrder(
            orderConfirmation, pspId, null, force, Rest.getUnionPaytUrl(), Rest.getUnionPaytUrl()
        ).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                emitter.onError(t)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                emitter.onSuccess(response)
            }
        })
    }

    private fun emitVerifyTransaction(customerId: String, thirdPartyData: String?, pspId: String, orderConfirmation: OrderConfirmationJson, emitter: SingleEmitter<Response<ResponseBody>>) {
        // Puts thirdPartyData, customerId and the order id into one VerifyThirdPartyPaymentData,
        // sent together with pspId.
        Rest.verifyThirdPartyPaymentOrder(
            pspId, VerifyThirdPartyPaymentData(thirdPartyData, customerId, orderConfirmation.orderId)
        ).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                emitter.onError(t)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                emitter.onSuccess(response)
            }
        })
    }

    /**
     * Single.create defers the call, so nothing is sent until someone subscribes, and each new
     * subscription enqueues a fresh request.
     */
    override fun confirmUnionPayApiOrder(orderConfirmation: OrderConfirmationJson, force: Boolean, pspId: String): Single<Response<ResponseBody>> {
        return Single.create { emitter ->
            emitConfirmOrder(orderConfirmation, pspId, force, emitter)
        }
    }

    /**
     * The parameter order differs from emitVerifyTransaction, which takes pspId before
     * orderConfirmation.
     */
    override fun verifyTransaction(customerId: String, thirdPartyData: String?, orderConfirmation: OrderConfirmationJson, pspId: String): Single<Response<ResponseBody>> {
        return Single.create { emitter ->
            emitVerifyTransaction(customerId, thirdPartyData, pspId, orderConfirmation, emitter)
        }
    }
}
