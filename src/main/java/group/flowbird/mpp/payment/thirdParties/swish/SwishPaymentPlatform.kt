package group.flowbird.mpp.payment.thirdParties.swish

import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.payment.thirdParties.BasePaymentPlatform
import group.flowbird.mpp.payment.thirdParties.ThirdPartyPaymentCallBack
import group.flowbird.mpp.rest.Rest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implementation of Swish payment provider
 */
class SwishPaymentPlatform(val activity: AbstractActivity,
                           val orderConfirmation: OrderConfirmationJson? = null,
                           val customerId: String,
                           val pspId: String,
                           thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack) : BasePaymentPlatform(thirdPartyPaymentCallBack) {

    companion object {
        const val SWISH_PACKAGE_NAME = "se.bankgirot.swish"
        const val SWISH_SANDBOX_PACKAGE_NAME = "se.bankgirot.swish.sandbox"

        private val TAG = SwishPaymentPlatform::class.java.simpleName
    }

    override val checkIfAppInstalled = true

    override val messageIdIfAppNotInstalled = R.string.payment_install_swish

    /**
     * setPackage uses this value in both flows, so the intent opens only the production Swish app
     * and never the sandbox package.
     */
    override val packageName = SWISH_PACKAGE_NAME

    override fun pay(force: Boolean, lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycleScope.launch {
            try {
                activity.displayProgressDialog()
                // If orderConfirmation is null, the !! throws a NullPointerException, which the
                // catch below reports as a payment failure.
                var response = Rest.confirmThirdPartyPaymentOrderSuspend(orderConfirmation!!, pspId, null, force)
                if (response.isSuccessful) {
                    val swishPaymentResponse: SwishPaymentResponse? = response.body()
                    // A response without a body yields a null token.
                    val token = swishPaymentResponse?.paymentToken

                    val webServerBaseUrl = activity.getString(R.string.webSiteBaseUrl)
                    val pathPrefix = activity.getString(R.string.deeplink_path_prefix_swish)
                    val uri = Uri.Builder()
                            .scheme("swish")
                            .authority("paymentrequest")
                            .appendQueryParameter("token", token)
                            .appendQueryParameter("callbackurl", "https://$webServerBaseUrl$pathPrefix")
                            .build()
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.setPackage(packageName)
                    activity.startActivity(intent)
                } else {
                    // A non-successful HTTP response goes to the base class handler together with
                    // the callback.
                    proceedFailureResponse(response, thirdPartyPaymentCallBack)
                }
            } catch (ex: Exception) {
                Log.e(TAG, "can't pay via swish", ex)
                // Cancellation, for example when the lifecycle owner is destroyed and its scope is
                // cancelled, is only logged, so the callback never sees it as a failure.
                if (ex !is CancellationException) {
                    proceedFailureResponse(ex, thirdPartyPaymentCallBack)
                }
            } finally {
                // Runs on success, failure and cancellation alike, so the dialog shown above never
                // stays open.
                activity.hideProgressDialog()
            }
        }
    }

    override fun parseResult(resultCode: Int, data: Intent?, lifecycleOwner: LifecycleOwner) {
    }
    /**
     * Runs in the caller's scope and makes no backend call; the top-up path prefix gives this flow
     * a callback URL separate from the one pay() uses.
     */
    fun topUpEWallet(paymentToken: String,scope: CoroutineScope){
        scope.launch {
            try {
                val webServerBaseUrl = activity.getString(R.string.webSiteBaseUrl)
                val pathPrefix = activity.getString(R.string.deeplink_path_prefix_swish_topup)
                val uri = Uri.Builder()
                        .scheme("swish")
                        .authority("paymentrequest")
                        .appendQueryParameter("token", paymentToken)
                        .appendQueryParameter("callbackurl", "https://$webServerBaseUrl$pathPrefix")
                        .build()
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.setPackage(packageName)
                activity.startActivity(intent)

            } catch (ex: Exception) {
                Log.e(TAG, "can't pay via swish", ex)
                if (ex !is CancellationException) {
                    proceedFailureResponse(ex, thirdPartyPaymentCallBack)
                }
            }finally {
                activity.hideProgressDialog()
            }
        }

    }
}
