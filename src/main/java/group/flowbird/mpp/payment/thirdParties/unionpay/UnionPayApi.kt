/*
 * Declares the two network calls of a UnionPay payment: confirming an order, then verifying the
 * finished transaction. Both return a Single carrying the raw HTTP response, so callers must check
 * the status code themselves.
 */
package group.flowbird.mpp.payment.thirdParties.unionpay

import group.flowbird.mpp.model.order.json.OrderConfirmationJson

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response

/**
 * Implemented by WhooshUnionPayApi; when verifyTransaction is called without thirdPartyData, it
 * defaults to null.
 */
interface UnionPayApi {

    /**
     * method used to confirm Order for UnionPay
     *
     * @param orderConfirmation order
     * @param force         force
     * @return Single Observable
     */
    fun confirmUnionPayApiOrder(orderConfirmation: OrderConfirmationJson, force: Boolean, pspId: String): Single<Response<ResponseBody>>

    /**
     * method used to verify final transaction for all third party payment
     *
     * @param customerId customer id
     * @param thirdPartyData third party data
     * @return Single Observable
     */
    fun verifyTransaction(customerId: String, thirdPartyData: String? = null, orderConfirmation: OrderConfirmationJson, pspId: String) : Single<Response<ResponseBody>>

}
