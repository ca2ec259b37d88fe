/*
 * Runs an FPS payment by handing a backend-supplied URL to an installed app that handles the
 * hk.com.hkicl intent action. pay first checks that such an app exists. It then asks the backend
 * to confirm the order and launches the app through the caller's ActivityResultLauncher. The
 * outcome returns later through parseResult, which the owner must route to this object. Results
 * are reported through thirdPartyPaymentCallBack.
 */
package group.flowbird.mpp.payment.thirdParties.fps

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.payment.thirdParties.BasePaymentPlatform
import group.flowbird.mpp.payment.thirdParties.ThirdPartyPaymentCallBack
import group.flowbird.mpp.rest.Rest
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class FPSPaymentPlatform(
    val activity: AbstractActivity,
    val orderConfirmation: OrderConfirmationJson,
    val customerId: String,
    val pspId: String,
    val resultLauncher: ActivityResultLauncher<Intent>,
    thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack
) : BasePaymentPlatform(thirdPartyPaymentCallBack) {

    companion object {
        private val logTag = FPSPaymentPlatform::class.java.simpleName
    }

    private val messageId = R.string.parking_purchase_step_no_fps_apps_error_message

    override val messageIdIfAppNotInstalled: Int get() = messageId

    /**
     * Any result code other than RESULT_OK, including the user backing out, is reported with the
     * FPS failure message. On success the original orderConfirmation is passed on.
     */
    override fun parseResult(resultCode: Int, data: Intent?, lifecycleOwner: LifecycleOwner) {
        if (resultCode == Activity.RESULT_OK) {
            thirdPartyPaymentCallBack.onSuccess(orderConfirmation)
        } else {
            sendErrorResultWithCallBack(
                false,
                activity.getTranslatedString(R.string.parking_purchase_step_fps_failed_error_message),
                thirdPartyPaymentCallBack
            )
        }
    }

    override fun pay(force: Boolean, lifecycleOwner: LifecycleOwner) {
        // The coroutine is tied to the owner's lifecycle, so leaving the screen cancels a pending
        // backend call.
        lifecycleOwner.lifecycleScope.launch {
            val intent = Intent("hk.com.hkicl")

            // This check runs before the dialog is shown and before the request is sent, so no
            // order is confirmed when no app can take the intent.
            if (intent.resolveActivity(activity.packageManager) == null) {
                sendErrorResultWithCallBack(
                    false,
                    activity.getTranslatedString(messageIdIfAppNotInstalled),
                    thirdPartyPaymentCallBack
                )
                return@launch
            }

            try {
                activity.displayProgressDialog()
                val response = Rest.confirmThirdPartyPayment(orderConfirmation, pspId, null, force)
                if (response.isSuccessful) {
                    response.body()?.let {
                        intent.putExtra("url", it.string())
                        resultLauncher.launch(intent)
                    }
                } else {
                    proceedFailureResponse(response, thirdPartyPaymentCallBack)
                }
            } catch (e: Exception) {
                Log.e(logTag, "can't pay via fps", e)
                // Cancellation from the lifecycle scope is logged but not reported as a payment
                // failure.
                if (e !is CancellationException) {
                    proceedFailureResponse(e, thirdPartyPaymentCallBack)
                }
            } finally {
                activity.hideProgressDialog()
            }

        }
    }

}
