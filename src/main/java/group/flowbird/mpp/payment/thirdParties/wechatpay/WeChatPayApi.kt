/*
 * Declares the backend calls of a WeChat payment: confirming an order to obtain pay parameters,
 * and verifying the transaction afterwards, each emitting the raw HTTP response.
 */
package group.flowbird.mpp.payment.thirdParties.wechatpay

import group.flowbird.mpp.model.order.json.OrderConfirmationJson

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response

interface WeChatPayApi {

    fun confirmWeChatPayOrder(appEnv: String, orderConfirmation: OrderConfirmationJson, force: Boolean, pspId: String): Single<Response<ResponseBody>>
    fun verifyTransaction(customerId: String, orderConfirmation: OrderConfirmationJson, pspId : String): Single<Response<ResponseBody>>

}
