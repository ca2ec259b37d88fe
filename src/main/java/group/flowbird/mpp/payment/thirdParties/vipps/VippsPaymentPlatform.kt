/*
 * Runs a Vipps payment in two steps that share the order confirmation and the weak activity and
 * callback references. pay asks the backend to confirm the order for Vipps with a return address,
 * then opens the returned URL with a view intent through a weakly held result launcher. When the
 * launcher reports back, parseResult fetches the order by id and passes success or an error to the
 * callback.
 */
package group.flowbird.mpp.payment.thirdParties.vipps

import android.content.Intent
import android.net.Uri

import androidx.activity.result.ActivityResultLauncher

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.payment.thirdParties.BasePaymentPlatform
import group.flowbird.mpp.payment.thirdParties.ThirdPartyPaymentCallBack
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest

import java.lang.ref.WeakReference

class VippsPaymentPlatform(
    activity: AbstractActivity,
    private val paymentResult: WeakReference<ActivityResultLauncher<Intent>>,
    thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack
) :
    BasePaymentPlatform(activity, thirdPartyPaymentCallBack) {

    override val checkIfAppInstalled: Boolean = false

    /**
     * Package checked in pay to choose between the app deep link and the web return address.
     */
    override val packageName: String = "no.dnb.vipps"

    override suspend fun parseResult(resultCode: Int, data: Intent?) {
        val result = BaseRepository.safeApiCall {
            Rest.getOrderById(orderConfirmation.orderId)
        }
        if (result is HttpResult.Success)
            // Both confirmed and pending orders count as success; any other status reports
            // nothing.
            if (result.data?.lastOrder?.status == "confirmed" || result.data?.lastOrder?.status=="pending") {
                callBackRef.get()?.onSuccess(orderConfirmation)
            }
        // An error result gives the error callback.
        if (result is HttpResult.Error)
            callBackRef.get()?.onError(result.parkeonApiError)

    }

    override suspend fun pay(force: Boolean) {
        // False when the activity is gone, so the web return address is used.
        val isGooglePayAppAvailable =
            activityRef.get()?.checkThirdPartyAppInstalled(packageName) ?: false
        val result = BaseRepository.safeApiCall {
            Rest.vippsOrderConfirm(
                orderConfirmation,
                "systemVippsOslo",
                if (isGooglePayAppAvailable) "${activityRef.get()
                    ?.getString(R.string.vipps_deep_link_scheme)}://${activityRef.get()
                    ?.getString(R.string.deeplink_path_scheme_vipps)}" else "https://vipps.no",
                isGooglePayAppAvailable
            )
        }

        if (result is HttpResult.Success) {
            val uri =
                Uri.parse(result.data!!.url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            paymentResult.get()?.launch(intent)
        } else if (result is HttpResult.Error) {
            callBackRef.get()?.onError(result.parkeonApiError)
        }
    }

    companion object {

    }
}
