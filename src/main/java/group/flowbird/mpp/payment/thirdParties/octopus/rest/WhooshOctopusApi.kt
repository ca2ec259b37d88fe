/*
 * Wraps the callback-based Retrofit call from Rest in an RxJava Single so callers can choose
 * threads and compose it. Nothing is sent until subscription. Each subscription to the Single
 * enqueues a new confirmation request, which emits once, either the response or the failure.
 */
package group.flowbird.mpp.payment.thirdParties.octopus.rest

import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.payment.thirdParties.octopus.OctopusApi
import group.flowbird.mpp.rest.Rest

import io.reactivex.Single
import io.reactivex.SingleEmitter

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WhooshOctopusApi : OctopusApi {

    private fun enqueueConfirmation(
        orderConfirmation: OrderConfirmationJson,
        pspId: String,
        force: Boolean,
        emitter: SingleEmitter<Response<ResponseBody>>
    ) {
        val call = Rest.confirmThirdPartyPaymentOrder(
            orderConfirmation,
            pspId,
            null,
            force
        )
        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, error: Throwable) {
                emitter.onError(error)
            }

            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // Non-2xx responses also arrive here as success, so checking the status code is
                // left to the subscriber.
                emitter.onSuccess(response)
            }
        })
    }

    override fun confirmOctopusOrder(
        orderConfirmation: OrderConfirmationJson,
        force: Boolean,
        pspId: String
    ): Single<Response<ResponseBody>> = Single.create<Response<ResponseBody>> { emitter ->
        enqueueConfirmation(orderConfirmation, pspId, force, emitter)
    }
}
