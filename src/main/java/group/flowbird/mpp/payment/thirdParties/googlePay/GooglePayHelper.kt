/*
 * Turns a payment method's settings and an order into Google Pay requests and runs them on a
 * production PaymentsClient. checkIsReadyToPayTask asks whether the accepted card networks can be
 * used and reports a Boolean through its callback. startPaymentFlow adds the gateway tokenization
 * and the order total, then opens the Google Pay sheet, whose result goes back to the activity.
 * The other public helpers read that result and encode its token. The object keeps no state, so
 * each call makes its own client.
 */
package group.flowbird.mpp.payment.thirdParties.googlePay

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.util.Log

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants

import group.flowbird.mpp.Constants
import group.flowbird.mpp.model.googlePay.request.AllowedPaymentMethods
import group.flowbird.mpp.model.googlePay.request.IsReadyToPayRequestLocal
import group.flowbird.mpp.model.googlePay.request.Parameters
import group.flowbird.mpp.model.googlePay.request.PaymentDataRequestLocal
import group.flowbird.mpp.model.googlePay.request.PaymentTypeParameters
import group.flowbird.mpp.model.googlePay.request.TokenizationSpecification
import group.flowbird.mpp.model.googlePay.request.TransactionInfo
import group.flowbird.mpp.model.googlePay.response.GooglePayResponse
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.order.json.PaymentMethodInterface
import group.flowbird.mpp.payment.thirdParties.PaymentProviderGateWay
import group.flowbird.mpp.utils.ParkeonUtils

import java.util.Locale

object GooglePayHelper {

    /**
     * getResult rethrows the task's ApiException, which is only logged, and a null result keeps
     * the default, so onChecked always gets a definite value, false on any failure.
     */
    private fun handleReadyToPayResult(onChecked: (Boolean) -> Unit, completedTask: Task<Boolean>) {
        var result = false
        try {
            result = completedTask.getResult(ApiException::class.java) ?: result
        } catch (exception: ApiException) {
            // Process error
            Log.w("isReadyToPay failed", exception)
        }
        onChecked(result)
    }

    @SuppressLint("DefaultLocale")
    private fun buildIsReadyToPayRequest(paymentMethod: PaymentMethodInterface): IsReadyToPayRequest {
        // Card names are uppercased with a fixed locale so the list does not depend on the device
        // language; "visa" becomes "VISA" even under a Turkish locale, where default casing would
        // give a dotted capital I.
        val paymentMethodTypes = paymentMethod.cardTypeAccepted.map { option ->
            option.cardName.uppercase(Locale.US)
        }

        val parameters =
            PaymentTypeParameters(
                allowedAuthMethods = paymentMethod.merchantCapability,
                allowedCardNetworks = paymentMethodTypes
            )
        // The readiness check only needs networks and auth methods, so no tokenization
        // specification is attached here.
        val allowedPaymentMethods =
            arrayListOf(AllowedPaymentMethods(parameters = parameters, tokenizationSpecification = null))

        val request = IsReadyToPayRequestLocal(allowedPaymentMethods = allowedPaymentMethods)
        return request.convertToIsReadyToPayRequest()

    }

    @SuppressLint("DefaultLocale")
    private fun buildPaymentDataRequest(
        paymentMethod: PaymentMethodInterface,
        orderConfirmation: OrderConfirmationJson
    ): PaymentDataRequest {

        val paymentMethodTypes = paymentMethod.cardTypeAccepted.map { option ->
            option.cardName.uppercase(Locale.US)
        }


        val parameters =
            PaymentTypeParameters(
                allowedAuthMethods = paymentMethod.merchantCapability,
                allowedCardNetworks = paymentMethodTypes
            )

        // The payment method's psp and merchantId, and the order's currency and currencyCode, must
        // all be set; the non-null assertions throw before any request is built otherwise.
        val tokenizationSpecificationJson = TokenizationSpecification(
            parameters = Parameters(
                gateway = paymentMethod.psp!!,
                gatewayMerchantID = paymentMethod.merchantId!!
            )

        )
        val allowedPaymentMethod: ArrayList<AllowedPaymentMethods> = arrayListOf(
            AllowedPaymentMethods(
                parameters = parameters,
                tokenizationSpecification = tokenizationSpecificationJson
            )
        )

        // totalPrice is the order amount formatted with the order's currency, while currencyCode
        // is passed as its own field.
        val transactionInfoJson = TransactionInfo(
            totalPrice = ParkeonUtils.getFormattedAmount(
                orderConfirmation.amount,
                orderConfirmation.currency!!
            ),
            currencyCode = orderConfirmation.currencyCode!!
        )

        val request = PaymentDataRequestLocal(
            allowedPaymentMethods = allowedPaymentMethod,
            transactionInfo = transactionInfoJson
        )

        return request.convertToPaymentRequest()

    }

    fun checkIsReadyToPayTask(
        activity: Activity,
        paymentMethod: PaymentMethodInterface,
        onChecked: (Boolean) -> Unit
    ) {
        val readyToPayRequest = buildIsReadyToPayRequest(paymentMethod)
        // The listener runs when Google Play services completes the task, so onChecked is called
        // later, not before this method returns.
        val paymentsClient = createPaymentsClient(activity)
        val task = paymentsClient.isReadyToPay(readyToPayRequest)
        task.addOnCompleteListener { completedTask ->
            handleReadyToPayResult(onChecked, completedTask)
        }
    }

    fun createPaymentsClient(activity: Activity): PaymentsClient {
        // The environment is fixed to production, so every client made here talks to live Google
        // Pay, not the test environment.
        return Wallet.getPaymentsClient(
            activity,
            Wallet.WalletOptions.Builder()
                .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
                .build()
        )
    }

    fun getEncodedToken(
        token: String,
        psp: String,
    ): String {
        // The provider found by the psp name decides how the raw token is Base64-encoded.
        return PaymentProviderGateWay.findPaymentProviderByName(psp).encodeBase64(token)
    }


    fun getGooglePayResponse(data: Intent): GooglePayResponse? {
        return GooglePayResponse.getGooglePayResponse(data)
    }

    fun startPaymentFlow(
        activity: Activity,
        paymentMethod: PaymentMethodInterface,
        orderConfirmation: OrderConfirmationJson
    ) {
        val paymentDataRequest = buildPaymentDataRequest(paymentMethod, orderConfirmation)
        // The result comes back through the activity's onActivityResult under this request code,
        // which is where parseResult picks it up.
        AutoResolveHelper.resolveTask(
            createPaymentsClient(activity).loadPaymentData(paymentDataRequest),
            activity,
            // request code for loading the payment data
            Constants.RequestCode.GOOGLE_PAY_APP_REQUEST_CODE
        )
    }


}
