/*
 * Receives the WeChat SDK's callback intent and lets the SDK parse it. For a pay response, it
 * republishes the error code on the app state repository's weChatCallbackObservable, then closes
 * itself. onCreate injects dependencies before handling the first intent, and onNewIntent covers
 * the case where the activity is reused for a later result.
 */
package group.flowbird.mpp.payment.thirdParties.wechatpay.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.di.FlowbirdRepository

import javax.inject.Inject

/**
 * WeChat opens this entry point (as <package>.wxapi.WXPayEntryActivity) with the payment result;
 * the result code is handed to WeChatPaymentPlatform through the app state repository.
 */
open class BaseWXPayActivity : Activity(), IWXAPIEventHandler {

    @Inject
    lateinit var flowbirdRepository: FlowbirdRepository

    private var wxApi: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before handleIntent, because onResp reads the injected repository.
        ApplicationParkeon.rootComponent?.inject(this)
        wxApi = WXAPIFactory.createWXAPI(this, null)
        wxApi?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent keeps getIntent() pointing at the latest result.
        setIntent(intent)
        wxApi?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        // A null response or a response of another type publishes nothing.
        if (resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            flowbirdRepository.appStateRepository.weChatCallbackObservable.onNext(resp.errCode)
        }
        // The activity finishes after any response, pay or not.
        finish()
    }
}
