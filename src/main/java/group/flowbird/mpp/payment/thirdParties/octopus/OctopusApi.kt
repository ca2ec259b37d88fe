/*
 * Declares the call that asks the backend to confirm an Octopus order and returns the raw HTTP
 * response.
 */
package group.flowbird.mpp.payment.thirdParties.octopus

import group.flowbird.mpp.model.order.json.OrderConfirmationJson

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response

interface OctopusApi {
    fun confirmOctopusOrder(orderConfirmation: OrderConfirmationJson, force: Boolean, pspId: String): Single<Response<ResponseBody>>
}
