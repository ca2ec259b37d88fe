/*
 * Runs a WeChat payment for one order. pay asks the backend to confirm the order, and a successful
 * body is parsed into WeChatPayResult. That result is used to set up the WeChat API, subscribe to
 * the app-wide WeChat callback stream and hand a PayReq to WeChat. When that stream reports 0, the
 * transaction is verified with the backend and the outcome goes to the callback. All subscriptions
 * share one CompositeDisposable, cleared when the lifecycle owner given to pay is destroyed, and
 * every result is handled on the main thread.
 */
package group.flowbird.mpp.payment.thirdParties.wechatpay

import android.app.Activity
import android.content.Intent
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.google.gson.Gson
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import group.flowbird.mpp.R
import group.flowbird.mpp.di.AppStateRepository
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.payment.thirdParties.BasePaymentPlatform
import group.flowbird.mpp.payment.thirdParties.ThirdPartyPaymentCallBack
import group.flowbird.mpp.payment.thirdParties.wechatpay.rest.WhooshWeChatPayApi
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class WeChatPaymentPlatform(val activity: Activity,
                            val orderConfirmation: OrderConfirmationJson,
                            val customerId: String,
                            private val appStateRepository: AppStateRepository,
                            val pspId: String,
                            thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack):
        BasePaymentPlatform(thirdPartyPaymentCallBack) {

    /**
     * Null until handlePaymentResult builds it from the returned appID, so sendPayRequest does
     * nothing before then.
     */
    private var wxApi: IWXAPI? = null
    override val checkIfAppInstalled = true
    override val packageName = "com.tencent.mm"
    private val payApi: WeChatPayApi = WhooshWeChatPayApi()
    /**
     * Holds the order, callback and verification subscriptions; it is cleared when the lifecycle
     * owner passed to pay is destroyed.
     */
    private val disposables = CompositeDisposable()

    private fun sendPayRequest(weChat: WeChatPayResult) {
        wxApi?.sendReq(buildPayReq(weChat))
    }
    /**
     * A null or empty body returns without calling the callback at all. Otherwise the API is
     * created and registered with the body's appID. The callback subscription is made before
     * sendReq, so it is in place for WeChat's answer. afterSendingOrderToThirdPartySdk runs last.
     */
    private fun handlePaymentResult(result: String?, thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack){
        Log.e("result=", result.toString())
        if (result.isNullOrEmpty()) return

        val weChatResult = Gson().fromJson(result, WeChatPayResult::class.java)
        // APP_ID lives in the companion object, so every instance sees the appID of the latest
        // parsed result, and the initial value stays until a confirm succeeds.
        APP_ID = weChatResult.appID
        wxApi = WXAPIFactory.createWXAPI(activity, weChatResult.appID, true)
        wxApi?.registerApp(weChatResult.appID)
        subscribeWeChatCallback(thirdPartyPaymentCallBack = thirdPartyPaymentCallBack)
        sendPayRequest(weChatResult)
        thirdPartyPaymentCallBack.afterSendingOrderToThirdPartySdk()
    }

    /**
     * Field names differ between the two types, e.g. nonceString goes to nonceStr and timestamp to
     * timeStamp.
     */
    private fun buildPayReq(weChat: WeChatPayResult): PayReq {
        val req = PayReq()
        req.appId = weChat.appID
        req.partnerId = weChat.partnerId
        req.prepayId = weChat.prepayId
        req.packageValue = weChat.packageValue
        req.nonceStr = weChat.nonceString
        req.timeStamp = weChat.timestamp
        req.sign = weChat.sign
        return req
    }

    override fun pay(force: Boolean, lifecycleOwner: LifecycleOwner) {
        // A new observer is added on every call. On ON_DESTROY it clears disposables, which
        // disposes the confirm call, the callback subscription and any verify call still running.
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) disposables.clear()
        })
        thirdPartyPaymentCallBack.startEnqueryRequest()
        disposables.add(
                payApi.confirmWeChatPayOrder(
                                "system=Android^version=3.0.1.2",
                                orderConfirmation,
                                force,
                                pspId
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response ->
                            if (response.isSuccessful) handlePaymentResult(response.body()?.string(), thirdPartyPaymentCallBack = thirdPartyPaymentCallBack)
                            else if (response.code() == 409){
                                val errorMessage = ParkeonApiError(response).clearMessage
                                sendErrorResultWithCallBack(isTransactionError = false,message = DynamicViewUtils.getTranslatedText(R.string.parking_parallel_purchase_error_message, errorMessage ).toString(), thirdPartyPaymentCallBack = thirdPartyPaymentCallBack )
                            }else proceedFailureResponse(response, thirdPartyPaymentCallBack)
                        }, {
                            // Errors raised by the confirm call itself are printed and reported as
                            // failures.
                            it.printStackTrace()
                            proceedFailureResponse(it, thirdPartyPaymentCallBack)
                        }))
    }



    companion object {
        var APP_ID = "YOUR_WECHAT_APP_ID"
        private val TAG = WeChatPaymentPlatform::class.java.simpleName
    }

    /**
     * Does nothing; the WeChat result reaches this class through weChatCallbackObservable.
     */
    override fun parseResult(resultCode: Int, data: Intent?, lifecycleOwner: LifecycleOwner) = Unit
    private fun subscribeWeChatCallback(thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack) {
        // Each emitted code is mapped. 0 starts verifyPaymentStatus, -2 sends the cancelled
        // message, and any other value, e.g. -1, sends the unknown-issue message. Both messages
        // are non-transaction errors built from the alipay-named resources. subscribeOn only sets
        // where the subscription is made; observeOn still delivers on main.
        disposables.add(
                appStateRepository.weChatCallbackObservable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.computation())
                        .subscribe {
                            when (it) {
                                // 0: payment finished, -2: cancelled by the user
                                0 -> verifyPaymentStatus(thirdPartyPaymentCallBack = thirdPartyPaymentCallBack)
                                -2 -> {
                                    sendErrorResultWithCallBack(isTransactionError = false,message = DynamicViewUtils.getTranslatedText(activity, R.string.parking_purchase_step_alipay_canceled_error_message, activity.getString(R.string.parking_purchase_step_alipay_canceled_error_message)).toString (), thirdPartyPaymentCallBack = thirdPartyPaymentCallBack )
                                }
                                else -> {

                                    sendErrorResultWithCallBack(isTransactionError = false,message = DynamicViewUtils.getTranslatedText(activity, R.string.parking_purchase_step_alipay_unknown_issue_error_message, activity.getString( R.string.parking_purchase_step_alipay_unknown_issue_error_message)).toString(), thirdPartyPaymentCallBack = thirdPartyPaymentCallBack )
                                }
                            }
                        }



        )
    }
    private fun verifyPaymentStatus(thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack) {
        disposables.add(
                payApi.verifyTransaction(customerId = customerId, orderConfirmation = orderConfirmation, pspId = pspId).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response ->
                            Log.e("response.code()", response.code().toString())
                            // A successful response and code 423 both call onSuccess with the same
                            // orderConfirmation. For example, 423 leads to onSuccess, while 500
                            // leads to proceedFailureResponse.
                            when {
                                response.isSuccessful -> {
                                    thirdPartyPaymentCallBack.onSuccess(orderConfirmation)
                                }
                                response.code() == 423 -> {
                                    thirdPartyPaymentCallBack.onSuccess(orderConfirmation)
                                }
                                else -> {
                                    proceedFailureResponse(response,thirdPartyPaymentCallBack)
                                }
                            }
                            Log.d(TAG, response.code().toString())
                        }, {
                            // Errors raised by the verify call itself are printed and reported as
                            // failures.
                            it.printStackTrace()
                            proceedFailureResponse(it,thirdPartyPaymentCallBack)
                        }))
    }
}
