/*
 * Declares the two backend calls of an AliPay payment: confirming an order to get data for the
 * SDK, then verifying the SDK's result. Each call yields one raw HTTP response.
 */
package group.flowbird.mpp.payment.thirdParties.alipay

import group.flowbird.mpp.model.order.json.OrderConfirmationJson

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response

internal interface AliPayApi {
    fun confirmAliPayOrder(
            appEnv: String,
            orderConfirmationJson: OrderConfirmationJson,
            force: Boolean,
            pspId: String
    ): Single<Response<ResponseBody>>

    fun verifyTransaction(
            customerId: String,
            thirdPartyJsonData: String,
            orderConfirmationJson: OrderConfirmationJson,
            pspId: String
    ): Single<Response<ResponseBody>>

}
