/*
 * Runs a purchase through the external Octopus app. pay asks the backend to confirm the order. A
 * successful reply body is read as a URI and opened as a VIEW intent through the supplied result
 * launcher. When that activity returns, parseResult reports the order to the callback as paid.
 * Failures go through the base class helpers: a 409 reply gets a parallel-purchase message, and
 * other failed replies and thrown errors go to proceedFailureResponse. All of this runs on the
 * main thread because the request is observed there.
 */
package group.flowbird.mpp.payment.thirdParties.octopus

import android.content.Intent
import android.net.Uri

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleOwner

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.payment.thirdParties.BasePaymentPlatform
import group.flowbird.mpp.payment.thirdParties.ThirdPartyPaymentCallBack
import group.flowbird.mpp.payment.thirdParties.octopus.rest.WhooshOctopusApi
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import okhttp3.ResponseBody

import retrofit2.Response

class OctopusPaymentPlatform(
    val activity: AbstractActivity,
    val orderConfirmation: OrderConfirmationJson,
    val customerId: String,
    val pspId: String,
    val resultLauncher: ActivityResultLauncher<Intent>,
    thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack
) : BasePaymentPlatform(thirdPartyPaymentCallBack) {

    /**
     * Each platform instance creates its own API client, and the subscription started by pay is
     * kept in disposables.
     */
    private val octopusApi: OctopusApi = WhooshOctopusApi()
    private val disposables = CompositeDisposable()

    override val checkIfAppInstalled: Boolean
        get() = true

    override val messageIdIfAppNotInstalled: Int
        get() = R.string.parking_purchase_step_octopus_not_installed_error_message

    override val packageName: String
        get() = "com.octopuscards.nfc_reader"

    /**
     * Reports success with the order confirmation held since construction; resultCode, data and
     * lifecycleOwner are not read here.
     */
    override fun parseResult(resultCode: Int, data: Intent?, lifecycleOwner: LifecycleOwner)
    {
        thirdPartyPaymentCallBack.onSuccess(orderConfirmation)
    }

    /**
     * The callback learns a request has started before the network call begins. subscribeOn(io)
     * keeps the request off the main thread, and observeOn(main) brings handleResponse and
     * handleError back to it, because they launch an activity and call the callback.
     */
    override fun pay(force: Boolean, lifecycleOwner: LifecycleOwner) {
        thirdPartyPaymentCallBack.startEnqueryRequest()
        disposables.add(octopusApi.confirmOctopusOrder(orderConfirmation, force, pspId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result -> handleResponse(result) },
                { error -> handleError(error) }
            ))
    }

    private fun handleResponse(response: Response<ResponseBody>) {
        // Retrofit gives a null body for non-2xx responses, so a non-null value means the backend
        // accepted the order and its text is the link to open. string() consumes the body stream,
        // so it is read only once.
        val rawResponse = response.body()?.let { Uri.parse(it.string()) }

        if (rawResponse != null) {
            // Called just before control passes to the external app.
            thirdPartyPaymentCallBack.beforeSendingOrderToThirdPartySdk()
            // Open the Octopus payment activity
            val intent = Intent(Intent.ACTION_VIEW, rawResponse)
            // The payment outcome does not come back here but later, through the launcher's
            // registered result handler.
            resultLauncher.launch(intent)
        }
        else
        {
            // 409: another purchase is already in progress
            if (response.code() == 409) {
                sendErrorResultWithCallBack(
                    false,
                    DynamicViewUtils.getTranslatedText(
                        R.string.parking_parallel_purchase_error_message,
                        ParkeonApiError(response).clearMessage
                    ).toString(),
                    thirdPartyPaymentCallBack
                )
            }
            else {
                // Any other failed reply, for example a 500, is passed whole to the base class
                // handling.
                proceedFailureResponse(response, thirdPartyPaymentCallBack)
            }
        }
    }

    private fun handleError(error: Throwable) {
        // Reached for transport-level failures such as no network, not for HTTP error codes.
        error.printStackTrace()
        proceedFailureResponse(error, thirdPartyPaymentCallBack)
    }

}
