/*
 * Connects the app's order and payment-method data to the Samsung Pay SDK. checkSamsungStatus asks
 * the SDK whether Samsung Pay can be used, and its status listener then checks the device's
 * registered cards against the accepted card types before it reports success, failure or a
 * not-ready state. startInAppPayWithCustomSheet builds the payment sheet from an order
 * confirmation: the merchant name, the order number, the allowed card brands and an amount box.
 * Each SDK client is built fresh from a service id wrapped in partner info, and the card-type
 * mapping between the app's CardType and the SDK brands runs in both directions.
 */
package group.flowbird.mpp.payment.thirdParties.samsungPay

import android.app.Activity
import android.os.Bundle

import androidx.core.os.bundleOf

import com.samsung.android.sdk.samsungpay.v2.PartnerInfo
import com.samsung.android.sdk.samsungpay.v2.SamsungPay
import com.samsung.android.sdk.samsungpay.v2.SpaySdk
import com.samsung.android.sdk.samsungpay.v2.StatusListener
import com.samsung.android.sdk.samsungpay.v2.payment.CardInfo
import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.AmountBoxControl
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet

import group.flowbird.mpp.R
import group.flowbird.mpp.model.CardType
import group.flowbird.mpp.model.customer.CardPayment
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.order.json.PaymentMethodInterface
import group.flowbird.mpp.payment.thirdParties.PaymentProviderGateWay
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.ParkeonUtils

/**
 * Holds no state; every method builds its SDK objects from its arguments, so calls may come in any
 * order.
 */
object SamsungPayHelper {

    ////////////////////////////////
    // PRIVATE
    ////////////////////////////////

    private fun createAmountBoxControl(
        orderConfirmation: OrderConfirmationJson
    ): AmountBoxControl {
        // Throws if the order has no currency; the same currency also formats the amount below.
        val currencyCode = orderConfirmation.currency!!.currencyCode
        return AmountBoxControl("amount_control_id", currencyCode).apply {

            // add amount
            setAmountTotal(
                ParkeonUtils.getFormattedAmount(
                    orderConfirmation.amount,
                    orderConfirmation.currency!!
                ).toDouble(),
                "_price_only_"
            )
        }
    }

    private fun createCustomSheetPaymentInfo(activity: Activity, orderConfirmation: OrderConfirmationJson): CustomSheetPaymentInfo {
        val samsungAcceptedCardType = mutableListOf<SpaySdk.Brand>()
        // Takes the first payment method whose type matches Samsung Pay ignoring case, and maps
        // its accepted card names to SDK brands. Names with no brand are dropped, and a missing
        // method leaves the list empty.
        orderConfirmation.paymentMethods?.find { paymentMethod -> PaymentMethodType.SAMSUNG_PAY.type.equals(paymentMethod.type, true) }?.cardTypeAccepted?.map { cardPayment -> cardPayment.cardName }?.forEach { cardType ->
            getSamsungCardBrand(cardType)?.let { samsungAcceptedCardType.add(it) }
        }
        // The merchant name is the translated app name, with the plain string resource as the
        // fallback. The order number is the last order's uuid and may be null.
        return CustomSheetPaymentInfo.Builder()
            .setMerchantName("${DynamicViewUtils.getTranslatedText(activity, R.string.general_app_name, activity.getString(R.string.general_app_name))}")
            .setOrderNumber(orderConfirmation.lastOrder?.uuid)
            .setAddressInPaymentSheet(CustomSheetPaymentInfo.AddressInPaymentSheet.DO_NOT_SHOW)
            .setAllowedCardBrands(samsungAcceptedCardType)
            .setCardHolderNameEnabled(true)
            .setRecurringEnabled(false)
            .setCustomSheet(CustomSheet().apply { addControl(createAmountBoxControl(orderConfirmation)) })
            .build()
    }

    /**
     * Both the SamsungPay client and the PaymentManager are built with this partner info, which
     * marks the service type as in-app payment.
     */
    private fun createPartnerInfo(serviceId: String): PartnerInfo = PartnerInfo(serviceId, bundleOf("PartnerServiceType" to SpaySdk.ServiceType.INAPP_PAYMENT.toString()))

    /**
     * Throws if the payment method has no merchant id; that id serves as the SDK service id.
     */
    fun checkSamsungStatus(activity: Activity, paymentMethod: PaymentMethodInterface, onSuccess: () -> Unit, onNotReady: ((() -> Unit) -> Unit), onUnSuccess: () -> Unit) {
        val merchantId = paymentMethod.merchantId!!
        getSamsungPayClient(activity, merchantId).getSamsungPayStatus(
            getStatusListener(paymentMethod, activity, merchantId, onSuccess, onUnSuccess, onNotReady)
        )
    }

    /**
     * Each entry of cardsAccepted must be a CardPayment or a String, or the cast throws. Success
     * needs at least one registered card whose brand matches an accepted entry.
     */
    fun getCardInfoListener(cardsAccepted: List<Any>, onSuccess: () -> Unit, onUnSuccess: () -> Unit): PaymentManager.CardInfoListener {
        return object : PaymentManager.CardInfoListener {
            override fun onResult(cardResponse: List<CardInfo>?) {
                // A null card list, or a list with no matching card, ends in onUnSuccess.
                cardResponse?.firstOrNull { card ->
                    cardsAccepted.any { getSamsungCardBrand(if(it is CardPayment) it.cardName else it as String) == card.brand }
                }?.let { onSuccess() } ?: onUnSuccess()
            }

            override fun onFailure(errorCode: Int, bundle: Bundle?) {
                onUnSuccess()
            }
        }
    }

    /**
     * Not an exact inverse of getSamsungCardBrand: both AMEX and AMEX_FULL map to AMERICANEXPRESS,
     * but that brand maps back only to AMEX.
     */
    fun getCardTypeBySamsungCardBrand(brand: SpaySdk.Brand): CardType? {
        return when(brand) {
            SpaySdk.Brand.VISA -> CardType.VISA
            SpaySdk.Brand.MASTERCARD -> CardType.MASTER_CARD
            SpaySdk.Brand.AMERICANEXPRESS -> CardType.AMEX
            SpaySdk.Brand.DISCOVER -> CardType.DISCOVER
            else -> null
        }
    }

    /**
     * Builds a new PaymentManager on every call; nothing is cached.
     */
    fun getPaymentManager(activity: Activity, serviceId:String): PaymentManager = PaymentManager(activity, createPartnerInfo(serviceId))

    fun getSamsungCardBrand(cardType: String): SpaySdk.Brand? {
        return when(CardType.findByCardType(cardType)) {
            CardType.AMEX, CardType.AMEX_FULL -> SpaySdk.Brand.AMERICANEXPRESS
            CardType.MASTER_CARD -> SpaySdk.Brand.MASTERCARD
            CardType.VISA -> SpaySdk.Brand.VISA
            CardType.DISCOVER -> SpaySdk.Brand.DISCOVER
            else -> null
        }
    }

    /**
     * Builds a new SamsungPay client on every call.
     */
    fun getSamsungPayClient(activity: Activity, serviceId: String): SamsungPay = SamsungPay(activity, createPartnerInfo(serviceId))

    fun getStatusListener(
        paymentMethod: PaymentMethodInterface,
        activity: Activity,
        serviceId: String,
        onSuccess: () -> Unit,
        onUnSuccess: () -> Unit,
        onNotReady: ((() -> Unit) -> Unit),
    ): StatusListener {
        return object : StatusListener {
            override fun onSuccess(status: Int, bundle: Bundle?) {
                // 2: Samsung Pay is ready, 1: Samsung Pay needs activation or an update first
                if (status == 2) {
                    val cardTypeAccepted = paymentMethod.cardTypeAccepted
                    // With no accepted card types, no card check is done and success is reported
                    // at once.
                    if (cardTypeAccepted.isNotEmpty()) {
                        getPaymentManager(activity, serviceId).requestCardInfo(bundleOf(), getCardInfoListener(cardTypeAccepted, onSuccess, onUnSuccess))
                    } else {
                        onSuccess()
                    }
                } else if (status == 1) {
                    // The client is captured in the lambda, so onNotReady decides when the update
                    // or activation page opens.
                    val spayClient = getSamsungPayClient(activity, serviceId)
                    // One reason code leads to the update page and the other to activation. Any
                    // other reason, or a null bundle, matches no branch, so no callback runs.
                    when (bundle?.getInt("errorReason")) {
                        -357 -> { onNotReady{ spayClient.goToUpdatePage() } }
                        -356 -> { onNotReady { spayClient.activateSamsungPay() } }
                    }
                } else {
                    // Any status other than 1 or 2 counts as unusable.
                    onUnSuccess()
                }
            }

            override fun onFail(errorCode: Int, bundle: Bundle?) { onUnSuccess() }
        }
    }

    fun preparePaymentCredentials(
        paymentCredentials: String,
        psp: String
    ): String? {
        // The PSP name picks the provider, and that provider extracts the data block from the
        // Samsung credentials.
        return PaymentProviderGateWay.findPaymentProviderByName(psp).extractSamsungDataBlock(paymentCredentials)
    }

    /**********************************************************
     *
     * inApp Payment
     *
     */



    /**
     * Sends the payment request, which is managed by the
     * transaction listener that was created for the request.
     */
    fun startInAppPayWithCustomSheet(
        activity: Activity,
        orderConfirmation: OrderConfirmationJson,
        listener: PaymentManager.CustomSheetTransactionInfoListener,
        serviceId: String
    ) {
        // The sheet info is rebuilt from the order on every call, and the listener receives the
        // transaction callbacks.
        getPaymentManager(activity, serviceId)
            .startInAppPayWithCustomSheet(
                createCustomSheetPaymentInfo(activity, orderConfirmation),
                listener
            )
    }

    /**
     * Updates the CustomSheet of the payment screen.
     */
    @Throws(IllegalStateException::class, NullPointerException::class)
    fun updateCustomSheet(activity: Activity, serviceId: String, customSheet: CustomSheet?) {
        // The update goes through a newly built PaymentManager for the same service id.
        getPaymentManager(activity, serviceId).updateSheet(customSheet)
    }
}
