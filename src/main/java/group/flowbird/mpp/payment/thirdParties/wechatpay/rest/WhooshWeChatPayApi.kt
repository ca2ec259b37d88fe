/*
 * Turns the server's Retrofit calls for third party payment into RxJava Singles. Each public
 * method builds a Call through Rest and lets emitResponse enqueue it inside Single.create. Any
 * HTTP response, error statuses included, is emitted as a success, and only transport failures
 * reach onError, so callers have to check the response code themselves.
 */
package group.flowbird.mpp.payment.thirdParties.wechatpay.rest

import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.payment.thirdParty.VerifyThirdPartyPaymentData
import group.flowbird.mpp.payment.thirdParties.wechatpay.WeChatPayApi
import group.flowbird.mpp.rest.Rest

import io.reactivex.Single
import io.reactivex.SingleEmitter

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * WeChat Pay through the server's third party payment calls: the order confirmation answers the
 * data the WeChat SDK needs, and verification asks the server for the transaction's outcome.
 */
class WhooshWeChatPayApi : WeChatPayApi {

    /**
     * The call is enqueued asynchronously. The Single settles when Retrofit's callback fires, with
     * exactly one of onSuccess or onError.
     */
    private fun emitResponse(call: Call<ResponseBody>, emitter: SingleEmitter<Response<ResponseBody>>) {
        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                emitter.onError(t)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                emitter.onSuccess(response)
            }
        })
    }

    override fun confirmWeChatPayOrder(appEnv: String, orderConfirmation: OrderConfirmationJson, force: Boolean, pspId: String): Single<Response<ResponseBody>> {
        // The Call is created only when the Single is subscribed, and each new subscription sends
        // a new request.
        return Single.create { emitter ->
            emitResponse(Rest.confirmThirdPartyPaymentOrder(orderConfirmation, pspId, appEnv, force), emitter)
        }
    }

    override fun verifyTransaction(customerId: String, orderConfirmation: OrderConfirmationJson, pspId: String): Single<Response<ResponseBody>> {
        return Single.create { emitter ->
            emitResponse(
                Rest.verifyThirdPartyPaymentOrder(pspId, VerifyThirdPartyPaymentData(null, customerId, orderConfirmation.orderId)),
                emitter
            )
        }
    }
}
