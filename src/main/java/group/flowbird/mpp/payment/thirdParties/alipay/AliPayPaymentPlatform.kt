/*
 * Runs an AliPay payment in three steps chained through RxJava: the backend confirms the order and
 * returns a signed order string, the AliPay SDK's PayTask runs that order on an io thread, and the
 * backend verifies the SDK's result. Each step's result is observed on the main thread and handed
 * to the next, so control flows pay, launchPayment, runAliPaySdk, onSdkResult, verifyOrder,
 * onVerifyResponse. Every subscription goes into one CompositeDisposable. Failures at any step,
 * HTTP or thrown, end in proceedFailureResponse or sendErrorResultWithCallBack on the callback;
 * only verification success or status 423 reaches onSuccess.
 */
package group.flowbird.mpp.payment.thirdParties.alipay

import android.app.Activity
import android.content.Intent
import android.util.Log

import androidx.lifecycle.LifecycleOwner

import com.alipay.sdk.app.PayTask

import group.flowbird.mpp.R
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.payment.thirdParties.BasePaymentPlatform
import group.flowbird.mpp.payment.thirdParties.ThirdPartyPaymentCallBack
import group.flowbird.mpp.payment.thirdParties.alipay.rest.WhooshAliPayApi
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import okhttp3.ResponseBody

import retrofit2.Response

internal class AliPayPaymentPlatform(
        val activity: Activity,
        val orderConfirmation: OrderConfirmationJson,
        val customerId: String,
        val pspId: String,
        thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack
) : BasePaymentPlatform(thirdPartyPaymentCallBack) {

    /**
     * These overrides turn on an installed-app check, name the wallet package to check, and set no
     * message id for the missing-app case.
     */
    override val checkIfAppInstalled = true
    override val messageIdIfAppNotInstalled: Int? = null
    override val packageName = "hk.alipay.wallet"
    /**
     * The REST client is created here, so every instance talks through WhooshAliPayApi.
     */
    private val api: AliPayApi = WhooshAliPayApi()

    /**
     * Holds the confirm, SDK and verify subscriptions of this instance together.
     */
    private val disposables = CompositeDisposable()


    /**
     * The callback is told a request is starting before the confirm call is sent, and force is
     * passed through unchanged to the backend.
     */
    override fun pay(force: Boolean, lifecycleOwner: LifecycleOwner) {
        thirdPartyPaymentCallBack.startEnqueryRequest()
        disposables.add(
                api.confirmAliPayOrder(
                        sdkInfo,
                        orderConfirmation,
                        force,
                        pspId
                ).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { resp ->
                                    when {
                                        // On a 2xx status the body text is the signed order for
                                        // the SDK; a missing body gives null, which is still
                                        // passed on to payV2.
                                        resp.isSuccessful -> {
                                            launchPayment(
                                                    signedOrder = resp.body()?.string(),
                                                    showProgress = true,
                                                    thirdPartyPaymentCallBack = thirdPartyPaymentCallBack
                                            )
                                        }
                                        // Status 409 maps to the translated parallel-purchase
                                        // message, filled with the backend error's clearMessage,
                                        // instead of the generic failure path.
                                        resp.code() == 409 ->
                                            sendErrorResultWithCallBack(
                                                    false,
                                                    DynamicViewUtils.getTranslatedText(
                                                            R.string.parking_parallel_purchase_error_message,
                                                            ParkeonApiError(resp).clearMessage
                                                    ).toString(),
                                                    thirdPartyPaymentCallBack
                                            )
                                        else -> proceedFailureResponse(
                                                response = resp,
                                                thirdPartyPaymentCallBack = thirdPartyPaymentCallBack
                                        )
                                    }
                                },
                                {
                                    // Transport or parsing errors, not HTTP statuses, land here
                                    // and go to the same failure handler.
                                    it.printStackTrace()
                                    proceedFailureResponse(
                                            throwable = it,
                                            thirdPartyPaymentCallBack = thirdPartyPaymentCallBack
                                    )
                                })
        )
    }

    override fun parseResult(
            resultCode: Int,
            paymentResultData: Intent?,
            lifecycleOwner: LifecycleOwner
    ) {
        // not used
    }

    /**
     * Wraps the SDK's key-value map in PayResult and returns its result field, which becomes the
     * data sent for verification.
     */
    private fun extractPayResult(result: Map<String, String>): String? {
        return PayResult(result).result
    }

    /**
     * showProgress is forwarded to payV2, and the signed order is logged at debug level before the
     * SDK runs.
     */
    private fun launchPayment(
            signedOrder: String?,
            showProgress: Boolean,
            thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack) {
        if (signedOrder != null) {
            Log.d(TAG, signedOrder)
        }
        // Flowable.create wraps the blocking SDK call; subscribing on io keeps payV2 off the main
        // thread, and BUFFER holds the one emitted map until the main thread takes it.
        disposables.add(
                Flowable.create(
                        { emitter: FlowableEmitter<Map<String, String>> ->
                            runAliPaySdk(
                                    signedOrder,
                                    thirdPartyPaymentCallBack,
                                    this,
                                    showProgress,
                                    emitter
                            )
                        }, BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                {
                                    // The SDK map is handed on for verification without checking
                                    // the SDK's own status here, so the backend decides the
                                    // outcome.
                                    onSdkResult(this, thirdPartyPaymentCallBack, it)
                                },
                                { error -> onSdkError(this, thirdPartyPaymentCallBack, error) }
                        ))
    }

    /**
     * Logs the result, signals a new request and sends it with the customer, order and PSP ids to
     * the backend; result has to be non-null because of the non-null assertion.
     */
    private fun verifyOrder(
            result: String?,
            thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack
    ) {
        if (result != null) {
            Log.e("verifyAliPayOrder", result)
        }
        thirdPartyPaymentCallBack.startEnqueryRequest()
        disposables.add(
                api.verifyTransaction(customerId, result!!, orderConfirmation, pspId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                {
                                    onVerifyResponse(
                                            thirdPartyPaymentCallBack,
                                            this,
                                            it
                                    )
                                },
                                { error -> onVerifyError(this, thirdPartyPaymentCallBack, error) }
                        )
        )
    }

    companion object {
        private val TAG = AliPayPaymentPlatform::class.java.simpleName
        /**
         * Passed as the appEnv argument on every confirm call.
         */
        private const val sdkInfo = "system=Android^version=3.0.1.2"

        /**
         * Runs on the io thread from launchPayment: beforeSendingOrderToThirdPartySdk is called
         * first, then payV2 blocks until the SDK returns its result map, which is emitted once.
         */
        private fun runAliPaySdk(
                signedOrder: String?,
                thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack,
                aliPayPaymentPlatform: AliPayPaymentPlatform,
                showProgress: Boolean, emitter: FlowableEmitter<Map<String, String>>) {
            if (signedOrder != null) {
                Log.d(TAG, signedOrder)
            }
            thirdPartyPaymentCallBack.beforeSendingOrderToThirdPartySdk()
            val alipay = PayTask(aliPayPaymentPlatform.activity)
            val result = alipay.payV2(
                    signedOrder,
                    showProgress
            )
            emitter.onNext(result)
        }

        /**
         * Called on the main thread; extracts the result string and starts verification with the
         * same callback.
         */
        private fun onSdkResult(
                aliPayPaymentPlatform: AliPayPaymentPlatform,
                payResult: ThirdPartyPaymentCallBack,
                sdkPayResult: Map<String, String>
        ) {
            aliPayPaymentPlatform.verifyOrder(
                    aliPayPaymentPlatform.extractPayResult(sdkPayResult),
                    payResult
            )
        }

        /**
         * Errors thrown during the SDK emission end the payment through the common failure
         * handler.
         */
        private fun onSdkError(
                aliPayPaymentPlatform: AliPayPaymentPlatform,
                thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack,
                it: Throwable
        ) {
            it.printStackTrace()
            aliPayPaymentPlatform.proceedFailureResponse(
                    throwable = it,
                    thirdPartyPaymentCallBack = thirdPartyPaymentCallBack
            )
        }

        /**
         * Status 423 is treated the same as success, so both finish with onSuccess on the
         * confirmed order; any other status, for example 500, goes to proceedFailureResponse. The
         * status code is logged after the branch runs.
         */
        private fun onVerifyResponse(
                thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack,
                aliPayPaymentPlatform: AliPayPaymentPlatform,
                it: Response<ResponseBody>
        ) {
            when {
                it.isSuccessful -> {
                    thirdPartyPaymentCallBack.onSuccess(aliPayPaymentPlatform.orderConfirmation)
                }
                it.code() == 423 -> {
                    thirdPartyPaymentCallBack.onSuccess(aliPayPaymentPlatform.orderConfirmation)
                }
                else -> aliPayPaymentPlatform.proceedFailureResponse(
                        response = it,
                        thirdPartyPaymentCallBack = thirdPartyPaymentCallBack
                )
            }
            Log.d(TAG, it.code().toString())
        }

        /**
         * Network errors from verifyTransaction are printed and routed to the failure handler, as
         * in the earlier steps.
         */
        private fun onVerifyError(
                aliPayPaymentPlatform: AliPayPaymentPlatform,
                thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack,
                it: Throwable
        ) {
            it.printStackTrace()
            aliPayPaymentPlatform.proceedFailureResponse(
                    throwable = it,
                    thirdPartyPaymentCallBack = thirdPartyPaymentCallBack
            )
        }

    }
}
