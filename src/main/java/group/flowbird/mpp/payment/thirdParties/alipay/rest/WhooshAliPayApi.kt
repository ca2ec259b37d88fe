/*
 * Wraps the two asynchronous Retrofit calls of the AliPay flow, order confirmation and transaction
 * verification, as RxJava Singles. Each public method only creates the Single. The private helper
 * it delegates to enqueues the request and forwards the callback to the emitter. A request is
 * therefore sent once per subscription and completes on Retrofit's callback.
 */
package group.flowbird.mpp.payment.thirdParties.alipay.rest

import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.payment.thirdParty.VerifyThirdPartyPaymentData
import group.flowbird.mpp.payment.thirdParties.alipay.AliPayApi
import group.flowbird.mpp.rest.Rest
import io.reactivex.Single
import io.reactivex.SingleEmitter
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WhooshAliPayApi : AliPayApi {

    private fun confirmPaymentOrder(orderConfirmation: OrderConfirmationJson, pspId:String, appEnv: String, force: Boolean, emitter: SingleEmitter<Response<ResponseBody>>) {

        // Any HTTP reply reaches onResponse and succeeds the Single, including non-2xx statuses.
        // Only transport failures, such as no network, arrive in onFailure, so callers must check
        // the response status themselves.
        Rest.confirmThirdPartyPaymentOrder(orderConfirmation, pspId, appEnv, force).enqueue(object: Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                emitter.onError(t)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                emitter.onSuccess(response)
            }

        })
    }

    private fun verifyPaymentOrder(pspId:String, thirdPartyData: String, customerId: String, orderConfirmation: OrderConfirmationJson, emitter: SingleEmitter<Response<ResponseBody>>) {

        // The request body carries only the order id from the confirmation, together with the
        // third-party data and the customer id.
        Rest.verifyThirdPartyPaymentOrder(pspId, VerifyThirdPartyPaymentData(thirdPartyData, customerId, orderConfirmation.orderId)).enqueue(object: Callback<ResponseBody>{
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                emitter.onError(t)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                emitter.onSuccess(response)
            }

        })

    }


    override fun confirmAliPayOrder(appEnv: String, orderConfirmation: OrderConfirmationJson, force: Boolean, pspId: String): Single<Response<ResponseBody>> {
        return Single.create {
            emitter ->

            confirmPaymentOrder(orderConfirmation, pspId, appEnv, force, emitter)


        }
    }

    override fun verifyTransaction(customerId: String, thirdPartyData: String, orderConfirmation: OrderConfirmationJson, pspId: String): Single<Response<ResponseBody>> {
        return Single.create {
            emitter ->

            verifyPaymentOrder(pspId, thirdPartyData, customerId, orderConfirmation, emitter)

        }
    }
}
