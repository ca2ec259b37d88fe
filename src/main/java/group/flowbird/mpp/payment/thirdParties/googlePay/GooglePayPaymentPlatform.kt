/*
 * Runs one Google Pay purchase for a single order and reports the outcome through the third-party
 * payment callback. pay opens the Google Pay sheet, and the activity later hands the result code
 * and intent to parseResult. On success the response token is encoded and the order is confirmed
 * with the backend. The callback then gets the confirmed order or a translated error message.
 */
package group.flowbird.mpp.payment.thirdParties.googlePay

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.util.Log

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.common.api.Status
import com.google.android.gms.wallet.AutoResolveHelper

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.order.json.PaymentMethodInterface
import group.flowbird.mpp.payment.thirdParties.BasePaymentPlatform
import group.flowbird.mpp.payment.thirdParties.ThirdPartyPaymentCallBack
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest

import java.util.Locale

import kotlinx.coroutines.launch

class GooglePayPaymentPlatform(
    private val activity: AbstractActivity,
    private val orderConfirmation: OrderConfirmationJson,
    private val pspId: String,
    thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack,
) : BasePaymentPlatform(thirdPartyPaymentCallBack) {

    /**
     * Takes the first payment method whose type matches Google Pay, ignoring case; the non-null
     * assertion throws if the order has none.
     */
    private fun findGooglePayMethod(): PaymentMethodInterface =
        orderConfirmation.paymentMethods?.firstOrNull { it.type.equals(PaymentMethodType.GOOGLE_PAY.type, true) }!!

    @SuppressLint("DefaultLocale")
    override fun parseResult(
        resultCode: Int,
        data: Intent?,
        lifecycleOwner: LifecycleOwner
    ) {
        when (resultCode) {

            Activity.RESULT_OK -> {
                // An OK result with no intent returns without notifying the callback; an
                // unreadable response reports a technical error instead.
                val result = data ?: return
                val googlePayResponse =
                    GooglePayHelper.getGooglePayResponse(result)
                        ?: return sendErrorResultWithCallBack(
                            false,
                            activity.getTranslatedString(R.string.parkings_create_ticket_confirmation_card_technical_error_message_text),
                            thirdPartyPaymentCallBack
                        )

                // The confirmation runs in the owner's lifecycle scope, so it is cancelled if that
                // owner is destroyed first.
                lifecycleOwner.lifecycleScope.launch {

                    thirdPartyPaymentCallBack.startEnqueryRequest()
                    val info = googlePayResponse.paymentMethodData.info
                    // The token is encoded with the Google Pay method's psp, while the psp field
                    // carries this platform's pspId; the network is lowercased with the root
                    // locale, so "VISA" is sent as "visa".
                    val result = BaseRepository.safeApiCall {
                        Rest.gPayOrderConfirm(
                            orderConfirmation = orderConfirmation,
                            googlePayToken = GooglePayHelper.getEncodedToken(
                                googlePayResponse.paymentMethodData.tokenizationData.token,
                                findGooglePayMethod().psp!!,
                            ),
                            paymentCardType = info.cardNetwork.lowercase(Locale.ROOT),
                            maskedPANNumber = info.cardDetails,
                            psp = pspId,
                        )
                    }

                    // Errors show the message translated from the API error's id; success passes
                    // the data, cast to OrderConfirmationJson, to the callback.
                    when (result) {
                        is HttpResult.Error -> sendErrorResultWithCallBack(
                            false,
                            activity.getTranslatedString(result.parkeonApiError.messageId),
                            thirdPartyPaymentCallBack
                        )


                        is HttpResult.Success -> thirdPartyPaymentCallBack.onSuccess(result.data as OrderConfirmationJson)
                    }
                }

            }

            Activity.RESULT_CANCELED -> {
                // The user cancelled the payment attempt
                sendErrorResultWithCallBack(
                    false,
                    activity.getTranslatedString(R.string.parkings_create_ticket_confirmation_card_cancel_message_text),
                    thirdPartyPaymentCallBack
                )
            }
            AutoResolveHelper.RESULT_ERROR -> {
                // The status code and message are only logged when the intent carries a status.
                val status: Status? = AutoResolveHelper.getStatusFromIntent(data)
                status?.let {
                    Log.e("GPAY", "status code = ${it.statusCode}, message = ${it.statusMessage} ")
                    thirdPartyPaymentCallBack.beforeSendingOrderToThirdPartySdk()
                }
            }
            else -> {
                sendErrorResultWithCallBack(
                    false,
                    activity.getTranslatedString(R.string.general_api_error_message_text),
                    thirdPartyPaymentCallBack
                )
            }

        }
    }

    override fun pay(force: Boolean, lifecycleOwner: LifecycleOwner) {
        // The outcome of the sheet arrives later through parseResult, not as a return value here.
        thirdPartyPaymentCallBack.startEnqueryRequest()
        GooglePayHelper.startPaymentFlow(activity, findGooglePayMethod(), orderConfirmation)
    }

}
