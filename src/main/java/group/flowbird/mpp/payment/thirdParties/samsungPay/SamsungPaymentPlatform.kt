/*
 * Runs a Samsung Pay in-app payment for one order confirmation and reports the outcome through the
 * callback held by BasePaymentPlatform. pay opens a custom payment sheet through SamsungPayHelper,
 * using the merchant id of the order's Samsung Pay method, and an anonymous listener handles the
 * sheet's events. A successful sheet leads to credential preparation and a confirmation call to
 * Rest inside the caller's lifecycle scope. parseResult is empty, so activity results play no part
 * in this flow.
 */
package group.flowbird.mpp.payment.thirdParties.samsungPay

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.samsung.android.sdk.samsungpay.v2.payment.CardInfo
import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet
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
import kotlinx.coroutines.launch

class SamsungPaymentPlatform(
    private val activity: AbstractActivity,
    private val orderConfirmation: OrderConfirmationJson,
    private val pspId: String,
    thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack
) : BasePaymentPlatform(thirdPartyPaymentCallBack = thirdPartyPaymentCallBack) {

    private fun findSamsungPayMethod(): PaymentMethodInterface {
        // The !! throws a NullPointerException when paymentMethods is null or holds no Samsung Pay
        // entry, so callers depend on the order offering that method.
        return orderConfirmation.paymentMethods?.firstOrNull { paymentMethod ->
            with(paymentMethod) {
                // Matching ignores case, so for example "samsung_pay" and "SAMSUNG_PAY" both
                // match.
                type.equals(PaymentMethodType.SAMSUNG_PAY.type, true)
            }
        }!!
    }

    /**
     * The force flag is not read here. The merchant id argument is evaluated before the helper is
     * called, so a missing method or merchant id throws from pay itself and no sheet is opened.
     */
    override fun pay(force: Boolean, lifecycleOwner: LifecycleOwner) {
        SamsungPayHelper.startInAppPayWithCustomSheet(
            activity,
            orderConfirmation,
            object : PaymentManager.CustomSheetTransactionInfoListener {
                override fun onCardInfoUpdated(cardInfo: CardInfo?, sheet: CustomSheet?) {
                    // Any failure here, including a missing merchant id, is reported as a generic
                    // API error rather than propagating into the sheet listener.
                    try {
                        SamsungPayHelper.updateCustomSheet(
                            activity,
                            findSamsungPayMethod().merchantId!!,
                            sheet
                        )
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                        sendErrorResultWithCallBack(
                            isTransactionError = false,
                            message = activity.getTranslatedString(group.flowbird.mpp.R.string.general_api_error_message_text),
                            thirdPartyPaymentCallBack = thirdPartyPaymentCallBack
                        )
                    }
                }

                override fun onSuccess(
                    response: CustomSheetPaymentInfo,
                    paymentCredentials: String,
                    extraPaymentData: Bundle?
                ) {
                    // The coroutine is tied to lifecycleOwner, so leaving that lifecycle cancels
                    // the pending preparation or confirmation.
                    lifecycleOwner.lifecycleScope.launch {
                        val credentials = SamsungPayHelper.preparePaymentCredentials(
                            paymentCredentials, findSamsungPayMethod().psp!!
                        )
                        // A null result from credential preparation stops the flow before the
                        // enquiry starts and before any network call is made.
                        if (credentials == null) {
                            sendErrorResultWithCallBack(
                                isTransactionError = false,
                                message = activity.getTranslatedString(R.string.general_api_error_message_text),
                                thirdPartyPaymentCallBack = thirdPartyPaymentCallBack
                            )
                            return@launch
                        }
                        // The callback is told that an enquiry has begun only after the
                        // credentials are ready.
                        thirdPartyPaymentCallBack.startEnqueryRequest()
                        // The confirmation sends the order, the prepared credentials, the card
                        // type mapped from the Samsung card brand (null if it has no mapping), the
                        // last four digits read from the card metadata (null if absent), and
                        // pspId.
                        val result = BaseRepository.safeApiCall {
                            Rest.samsungPayOrderConfirm(
                                orderConfirmation,
                                credentials,
                                SamsungPayHelper.getCardTypeBySamsungCardBrand(response.cardInfo.brand)?.type,
                                response.cardInfo.cardMetaData.getString("last4Fpan", null),
                                pspId
                            )
                        }
                        when (result) {
                            is HttpResult.Success -> {
                                // On success, the server's returned confirmation, cast to
                                // OrderConfirmationJson, is passed on instead of the original
                                // order object.
                                thirdPartyPaymentCallBack.onSuccess(orderConfirmation = result.data as OrderConfirmationJson)
                            }
                            is HttpResult.Error -> {
                                // The error text is the translation of the message id carried by
                                // the API error.
                                sendErrorResultWithCallBack(
                                    isTransactionError = false,
                                    message = activity.getTranslatedString(
                                        result.parkeonApiError.messageId
                                    ),
                                    thirdPartyPaymentCallBack = thirdPartyPaymentCallBack
                                )
                            }
                        }
                    }
                }

                // Every sheet failure maps to the same technical card error message; errorCode and
                // extraError are not inspected.
                override fun onFailure(errorCode: Int, extraError: Bundle?) {
                    sendErrorResultWithCallBack(
                        isTransactionError = false,
                        message = activity.getTranslatedString(group.flowbird.mpp.R.string.parkings_create_ticket_confirmation_card_technical_error_message_text),
                        thirdPartyPaymentCallBack = thirdPartyPaymentCallBack
                    )
                }
            },
            findSamsungPayMethod().merchantId!!
        )
    }

    override fun parseResult(resultCode: Int, data: Intent?, lifecycleOwner: LifecycleOwner) {
        //not in use
    }
}
