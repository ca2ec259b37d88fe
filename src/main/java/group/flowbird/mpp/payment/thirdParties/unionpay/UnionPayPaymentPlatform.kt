/*
 * Drives a UnionPay payment from order confirmation, through a web-based 3-D Secure step, to final
 * server verification. pay sends the confirmation and, on success, passes the response body to a
 * ThreeDSecureWebViewActivity started through the supplied launcher, and parseResult then asks the
 * server to verify the transaction. Both calls run on the IO scheduler, report back on the main
 * thread and are kept in one shared CompositeDisposable. Progress and outcome reach the caller
 * only through the ThirdPartyPaymentCallBack.
 */
package group.flowbird.mpp.payment.thirdParties.unionpay

import android.app.Activity
import android.content.Intent
import android.util.Log

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleOwner

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.ThreeDSecureWebViewActivity
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.payment.thirdParties.BasePaymentPlatform
import group.flowbird.mpp.payment.thirdParties.ThirdPartyPaymentCallBack
import group.flowbird.mpp.payment.thirdParties.unionpay.rest.WhooshUnionPayApi
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.net.ssl.HttpsURLConnection

class UnionPayPaymentPlatform(
    val activity: Activity,
    val orderConfirmation: OrderConfirmationJson,
    val customerId: String,
    val pspId: String,
    val resultLauncher: ActivityResultLauncher<Intent>,
    thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack) : BasePaymentPlatform(thirdPartyPaymentCallBack) {

    companion object {

        private val logTag = UnionPayPaymentPlatform::class.java.simpleName
    }

    /**
     * Built here rather than passed in, so every instance of this platform always uses the Whoosh
     * implementation.
     */
    private val unionPayApi: UnionPayApi = WhooshUnionPayApi()

    private val disposables = CompositeDisposable()

    /**
     * resultCode and data are ignored: the outcome depends only on the server verification
     * response, and thirdPartyData keeps its null default.
     */
    override fun parseResult(resultCode: Int, data: Intent?, lifecycleOwner: LifecycleOwner) {
        thirdPartyPaymentCallBack.startEnqueryRequest()

        disposables.add(
            unionPayApi.verifyTransaction(customerId, orderConfirmation = orderConfirmation, pspId = pspId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                // 423 (Locked) is treated as a successful verification
                if (!response.isSuccessful && response.code() != 423) {
                    proceedFailureResponse(response, thirdPartyPaymentCallBack)
                } else {
                    thirdPartyPaymentCallBack.onSuccess(orderConfirmation)
                }
            }, { e ->
                e.printStackTrace()
                proceedFailureResponse(e, thirdPartyPaymentCallBack)
            })
        )

    }

    override fun pay(force: Boolean, lifecycleOwner: LifecycleOwner) {
        thirdPartyPaymentCallBack.startEnqueryRequest()

        disposables.add(
            unionPayApi.confirmUnionPayApiOrder(orderConfirmation, force, pspId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.isSuccessful) {
                    // Reads the whole body as a string; a null body reaches launchThreeDSecure as
                    // null, so nothing is launched.
                    launchThreeDSecure(response.body()?.string(), orderConfirmation.orderId, thirdPartyPaymentCallBack)
                } else if (response.code() == HttpsURLConnection.HTTP_CONFLICT) {
                    // HTTP 409 takes a separate path: the translated parallel-purchase message,
                    // built with the server's cleaned error message, goes to the callback with
                    // false.
                    sendErrorResultWithCallBack(false, DynamicViewUtils.getTranslatedText(R.string.parking_parallel_purchase_error_message,
                        ParkeonApiError(response).clearMessage).toString(), thirdPartyPaymentCallBack)
                } else {
                    proceedFailureResponse(response, thirdPartyPaymentCallBack)
                }
            }, { e ->
                e.printStackTrace()
                proceedFailureResponse(e, thirdPartyPaymentCallBack)
            })
        )
    }

    private fun launchThreeDSecure(data: String?, order: String, thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack) {
        Log.e(logTag, "orderId = $order")
        // A null or empty body ends the step here, so the web view never starts and
        // beforeSendingOrderToThirdPartySdk is not called.
        data ?: return
        if (data.isNotEmpty()) {
            (activity as AbstractActivity?)?.let {
                val intent = ThreeDSecureWebViewActivity.getIntent(it, data, order)
                // Adds the UPOP payment type under the order_type extra, next to the body and
                // order id that getIntent puts in the intent.
                intent.putExtra("com.parkeon-mpp.androidapp.order_type", PaymentMethodType.UPOP.toString())
                resultLauncher.launch(intent)
            }
            // Called only after the launch has been requested, so the callback hears that the
            // order was handed to the web step.
            thirdPartyPaymentCallBack.beforeSendingOrderToThirdPartySdk()
        }
    }

}
