/*
 * Decides which payment method a parking order's payment screen starts with, and starts payment
 * through third-party wallets and apps. getInitialPaymentMethod reads the last confirmed
 * transaction from the order confirmation kept in the account repository. For card, ePurse, Google
 * Pay and Samsung Pay it fetches the customer's payment methods, caches them in that repository
 * and posts the chosen one to initialPaymentMethod; other method types are resolved from the order
 * confirmation alone. The Google Pay and Samsung Pay readiness checks, and the ePurse fallback
 * load, post their result later from callbacks or coroutines, and they also set
 * ticketMode.isCardChangeEnabled. payViaThirdParty builds one platform object per method type,
 * keeps it in paymentPlatform and starts the payment. REST failures are posted to callError.
 */
package group.flowbird.mpp.viewModel.payment_summary

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.android.sdk.samsungpay.v2.SamsungPay
import com.samsung.android.sdk.samsungpay.v2.StatusListener
import com.samsung.android.sdk.samsungpay.v2.payment.CardInfo
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.order.json.PaymentMethodInterface
import group.flowbird.mpp.payment.thirdParties.ThirdPartyPaymentCallBack
import group.flowbird.mpp.payment.thirdParties.ThirdPartyPaymentPlatforms
import group.flowbird.mpp.payment.thirdParties.alipay.AliPayPaymentPlatform
import group.flowbird.mpp.payment.thirdParties.fps.FPSPaymentPlatform
import group.flowbird.mpp.payment.thirdParties.googlePay.GooglePayHelper
import group.flowbird.mpp.payment.thirdParties.googlePay.GooglePayPaymentPlatform
import group.flowbird.mpp.payment.thirdParties.octopus.OctopusPaymentPlatform
import group.flowbird.mpp.payment.thirdParties.samsungPay.SamsungPayHelper
import group.flowbird.mpp.payment.thirdParties.samsungPay.SamsungPaymentPlatform
import group.flowbird.mpp.payment.thirdParties.swish.SwishPaymentPlatform
import group.flowbird.mpp.payment.thirdParties.unionpay.UnionPayPaymentPlatform
import group.flowbird.mpp.payment.thirdParties.wechatpay.WeChatPaymentPlatform
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import kotlinx.coroutines.launch
import javax.inject.Inject

class PayForParkingViewModel @Inject constructor(
    private val flowbirdRepository: FlowbirdRepository,
    private val dynamicUiParamsManager: DynamicUiParamsManager
) : ViewModel() {

    /**
     * Not cached: each read asks the manager again, so branches that read it at different times
     * may see different parameters.
     */
    val uiParams: UiParams
        get() = dynamicUiParamsManager.retrieveUiParams()

    // variables
    var paymentPlatform: ThirdPartyPaymentPlatforms? = null

    // livedata
    private val _callError = MutableLiveData<ParkeonApiError>()
    /**
     * Receives the error of any failed REST call in this class; a failure never updates
     * initialPaymentMethod.
     */
    val callError: LiveData<ParkeonApiError> = _callError

    /**
     * Can be posted more than once for one request: first null, then the outcome of an async
     * readiness check or order load.
     */
    private val _initialPaymentMethod = MutableLiveData<PaymentMethodModel?>()
    val initialPaymentMethod: LiveData<PaymentMethodModel?>
        get() = _initialPaymentMethod

    /**
     * Reads and writes go straight to the account repository, with no local copy, so any other
     * holder of that repository sees the same value.
     */
    var orderConfirmation: ConfirmationModel?
        get() = flowbirdRepository.accountRepository.orderConfirmation
        set(value) {
            flowbirdRepository.accountRepository.orderConfirmation = value
        }

    /**
     * Asks Google Pay whether it can pay with the order's stored source. If it can, the previous
     * method is posted. If not, null is posted and the user must be allowed to pick another card.
     */
    private fun checkGooglePayReady(
        activity: AbstractActivity,
        ticketMode: TicketMode,
        source: PaymentMethodInterface?,
        paymentMethodModel: PaymentMethodModel?
    ) {
        // When either argument is null, nothing is posted and the ticket mode is left unchanged.
        if (source != null && paymentMethodModel != null) {
            GooglePayHelper.checkIsReadyToPayTask(activity, source) { isReadyToPay ->
                if (isReadyToPay) {
                    // The previous method is usable, so whether the card may still be changed
                    // depends on the UI parameter.
                    ticketMode.isCardChangeEnabled = uiParams.isChangeCardOnExtensionEnabled
                    _initialPaymentMethod.value = paymentMethodModel
                } else {
                    ticketMode.isCardChangeEnabled = true
                    _initialPaymentMethod.value = null
                }
            }
        }
    }

    /**
     * Checks that Samsung Pay is ready and that the wallet holds a card of an accepted brand. It
     * posts the order's method on success and null, with card change enabled, on every handled
     * failure.
     */
    private fun checkSamsungPayAvailability(
        activity: AbstractActivity,
        ticketMode: TicketMode,
        orderSource: PaymentMethodInterface?,
        orderPaymentMethod: PaymentMethodModel?
    ) {
        if (orderSource != null && orderPaymentMethod != null) {
            // Throws if the order source has no merchant id; the same key is used for the status
            // client, the payment manager and the not-ready client.
            val samsungMerchantKey = orderSource.merchantId!!
            SamsungPayHelper.getSamsungPayClient(activity, samsungMerchantKey)
                .getSamsungPayStatus(object : StatusListener {
                    override fun onSuccess(status: Int, extras: Bundle?) {
                        when (status) {
                            SamsungPay.SPAY_READY -> {
                                val cardTypeAccepted = orderSource.cardTypeAccepted
                                // An empty accepted-brand list skips the card query and accepts
                                // the method as is.
                                if (cardTypeAccepted.isNotEmpty()) {
                                    SamsungPayHelper.getPaymentManager(activity, samsungMerchantKey)
                                        .requestCardInfo(bundleOf(), object : PaymentManager.CardInfoListener {
                                            override fun onResult(cardList: MutableList<CardInfo>?) {
                                                // Takes the first wallet card whose brand equals the
                                                // mapped brand of any accepted card. For example, if
                                                // the accepted names map to brands A and B and the
                                                // wallet lists cards of brands C then B, the B card
                                                // is chosen; with no match the method is rejected.
                                                val paymentCard = cardList?.firstOrNull { samsungCard ->
                                                    cardTypeAccepted
                                                        .firstOrNull { cardPayment ->
                                                            SamsungPayHelper.getSamsungCardBrand(
                                                                cardPayment.cardName
                                                            ) == samsungCard.brand
                                                        } != null
                                                }
                                                if (paymentCard != null) {
                                                    ticketMode.isCardChangeEnabled =
                                                        uiParams.isChangeCardOnExtensionEnabled
                                                    _initialPaymentMethod.value =
                                                        orderPaymentMethod
                                                } else {
                                                    ticketMode.isCardChangeEnabled = true
                                                    _initialPaymentMethod.value = null
                                                }
                                            }

                                            // A failed card query is treated like having no
                                            // matching card.
                                            override fun onFailure(errorCode: Int, extras: Bundle?) {
                                                ticketMode.isCardChangeEnabled = true
                                                _initialPaymentMethod.value = null
                                            }
                                        })
                                } else {
                                    ticketMode.isCardChangeEnabled = uiParams.isChangeCardOnExtensionEnabled
                                    _initialPaymentMethod.value = orderPaymentMethod
                                }
                            }
                            SamsungPay.SPAY_NOT_READY -> {
                                // With extras missing or an errorReason other than the two handled
                                // ones, the labelled return leaves the with block early. In that
                                // case neither the LiveData nor the ticket mode is touched.
                                with(SamsungPayHelper.getSamsungPayClient(activity, samsungMerchantKey)) notReady@{
                                    when (extras?.getInt("errorReason")) {
                                        SamsungPay.ERROR_SPAY_APP_NEED_TO_UPDATE -> ::goToUpdatePage
                                        SamsungPay.ERROR_SPAY_SETUP_NOT_COMPLETED -> ::activateSamsungPay
                                        else -> return@notReady
                                    }.let { popUpAction ->
                                        ticketMode.isCardChangeEnabled = true
                                        // Only reached for the update-needed and
                                        // setup-not-completed reasons; the chosen function
                                        // reference is not invoked here.
                                        _initialPaymentMethod.value = null
                                    }
                                }
                            }
                            else -> {
                                // Any other status, such as Samsung Pay being unsupported, falls
                                // back to no initial method.
                                ticketMode.isCardChangeEnabled = true
                                _initialPaymentMethod.value = null
                            }
                        }
                    }

                    // A failed status query is handled the same way as an unusable wallet.
                    override fun onFail(errorCode: Int, extras: Bundle?) {
                        ticketMode.isCardChangeEnabled = true
                        _initialPaymentMethod.value = null
                    }
                })
        }
    }

    /**
     * Creates a top-up order for the facility, then fetches the customer's payment methods for it
     * and caches them. It posts the first method whose recipient equals the facility, or null if
     * there is none. Nothing is posted when the order returns no data or no customer is logged in.
     */
    private fun loadOrderPaymentMethods(parkFacility: String) {
        val mJob = viewModelScope.launch {
            when (val result = BaseRepository.safeApiCall {
                Rest.topUpOrderCreate(parkFacility)
            }) {
                is HttpResult.Success ->
                    if (result.data != null) { // Order successfully saved. Retrieve all payment methods
                        val customerLogin = flowbirdRepository.accountRepository.currentCustomer?.login
                        if (customerLogin != null) {
                            when (val getPaymentsResult = BaseRepository.safeApiCall {
                                Rest.getPaymentMethodsSuspend(customerLogin, parkFacility)
                            }) {
                                is HttpResult.Success -> {
                                    val paymentMethods = getPaymentsResult.data
                                    flowbirdRepository.accountRepository.paymentMethods =
                                        if (paymentMethods != null) ArrayList(paymentMethods) else null
                                    // Posting happens on the viewModelScope coroutine, so setting
                                    // value directly is valid here.
                                    _initialPaymentMethod.let { liveData ->
                                        liveData.value = paymentMethods?.firstOrNull {
                                            it.data.recipient == parkFacility
                                        }
                                    }
                                }
                                is HttpResult.Error -> {
                                    _callError.value = getPaymentsResult.parkeonApiError
                                }
                            }
                        }
                    }
                is HttpResult.Error -> {
                    _callError.value = result.parkeonApiError
                }
            }
        }
        // Ties the progress indicator to this job, so it covers both sequential API calls.
        ProgressBarJobUtils.manageProgressbarVisibility(mJob)
    }

    /**
     * Two-step lookup: find the ePurse entry in the order confirmation, then find the cached
     * customer method with the same uid. The result is null unless the confirmation is an
     * OrderConfirmationJson and both steps match.
     */
    private fun findEPursePaymentMethod(): PaymentMethodModel? {
        val epurseMethodType =
            (orderConfirmation as? OrderConfirmationJson)?.paymentMethods?.firstOrNull {
                it.isEPurse
            }

        val availablePaymentMethods = flowbirdRepository.accountRepository.paymentMethods
        return epurseMethodType?.let { typeJson ->
            availablePaymentMethods?.firstOrNull { model ->
                model.uid == typeJson.uid
            }
        }
    }

    /**
     * Picks the fallback method used when the previously used method cannot be reused.
     */
    private fun findDefaultPaymentMethod(): PaymentMethodModel? {
        val availablePaymentMethods = flowbirdRepository.accountRepository.paymentMethods
        return when {
            isEPurseOnly() -> {
                // in this case we need to get order payment methods for order parkFacility, to get the ePurse ID
                val order = orderConfirmation as? OrderConfirmationJson
                // If the ePurse method is not cached yet, this starts loadOrderPaymentMethods and
                // returns null at once; the real method is posted later by that coroutine. With no
                // facility on the last ticket order it simply returns null.
                findEPursePaymentMethod() ?: order?.lastParkingTicketOrder?.parkFacility?.let { parkFacility ->
                    loadOrderPaymentMethods(parkFacility)
                    null
                }
            }
            else -> {
                // The method flagged as default wins; otherwise the first cached one. The result
                // is null when the cache is empty or null.
                availablePaymentMethods?.firstOrNull {
                    it.isDefault
                } ?: availablePaymentMethods?.firstOrNull()
            }
        }
    }

    /**
     * True only when ePurse is enabled and ePurse is the single payment mode. For example, modes
     * [EPURSE] give true, [EPURSE, BANK_CARD] fail the size check, and an empty list fails
     * contains.
     */
    private fun isEPurseOnly(): Boolean {
        val orderConfirmation = orderConfirmation as? OrderConfirmationJson ?: return false

        return (uiParams.isEPurseEnabled && orderConfirmation.paymentModes.size < 2 &&
                orderConfirmation.paymentModes.contains(PaymentMethodType.EPURSE))
    }

    /**
     * Set the [initialPaymentMethod] of the third party payment method
     */
    fun initThirdPartyPaymentMethodModel(paymentMethodType: PaymentMethodType, ticketMode: TicketMode) {
        // Each early return leaves initialPaymentMethod unchanged rather than posting null.
        val orderConfirmation = orderConfirmation ?: return
        val orderPaymentMethods = orderConfirmation.paymentMethods ?: return
        val orderPaymentMethod = orderPaymentMethods.firstOrNull {
            // Wallets are matched on the entry's type field, others on its psp field; for ALIPAY
            // an entry matches when findByPSP of its psp gives ALIPAY.
            paymentMethodType == PaymentMethodType.findByPSP(
                when (paymentMethodType) {
                    PaymentMethodType.SAMSUNG_PAY,
                    PaymentMethodType.GOOGLE_PAY -> {
                        it.type
                    }
                    else -> {
                        it.psp
                    }
                }
            )
        } ?: return

        // Builds the model from the order confirmation instead of the customer's saved methods; an
        // empty customer id is passed when no customer is logged in.
        _initialPaymentMethod.value = PaymentMethodModel.create(
            flowbirdRepository.accountRepository.currentCustomer?.customerId ?: "",
            orderConfirmation,
            orderPaymentMethod,
            ticketMode,
            paymentMethodType.type
        )
    }

    /**
     * Pay using third party payment method
     */
    fun payViaThirdParty(
        ctx: AbstractActivity,
        lifecycleOwnerFragment: LifecycleOwner,
        getPaymentPlatformResult: ActivityResultLauncher<Intent>,
        paymentMethodModel: PaymentMethodModel?,
        thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack,
        paymentMethodType: PaymentMethodType,
        isForceAntiDuplicate: Boolean
    ) {
        // Returns silently unless the confirmation is an OrderConfirmationJson and the model
        // carries a pspId.
        val orderConfirmation = (orderConfirmation as? OrderConfirmationJson) ?: return
        val paymentMethodId = paymentMethodModel?.data?.pspId ?: return
        val customer = flowbirdRepository.accountRepository.currentCustomer

        // The Google Pay and Samsung Pay platforms need no customer. Every other branch yields
        // null when there is no customer id. Unlisted types return before assignment, which keeps
        // the earlier platform.
        paymentPlatform = when (paymentMethodType) {
            PaymentMethodType.GOOGLE_PAY -> GooglePayPaymentPlatform(
                ctx,
                orderConfirmation,
                paymentMethodId,
                thirdPartyPaymentCallBack
            )
            PaymentMethodType.SAMSUNG_PAY -> SamsungPaymentPlatform(
                ctx,
                orderConfirmation,
                paymentMethodId,
                thirdPartyPaymentCallBack
            )
            PaymentMethodType.ALIPAY -> {
                customer?.customerId?.let { customerId ->
                    AliPayPaymentPlatform(
                        ctx,
                        orderConfirmation,
                        customerId,
                        paymentMethodId,
                        thirdPartyPaymentCallBack
                    )
                }
            }
            // FPS, Octopus and UnionPay also get the result launcher, so their app's answer comes
            // back through the caller's activity result.
            PaymentMethodType.FPS -> {
                customer?.customerId?.let { customerId ->
                    FPSPaymentPlatform(
                        ctx,
                        orderConfirmation,
                        customerId,
                        paymentMethodId,
                        getPaymentPlatformResult,
                        thirdPartyPaymentCallBack
                    )
                }
            }
            PaymentMethodType.OCTOPUS -> {
                customer?.customerId?.let { customerId ->
                    OctopusPaymentPlatform(
                        ctx,
                        orderConfirmation,
                        customerId,
                        paymentMethodId,
                        getPaymentPlatformResult,
                        thirdPartyPaymentCallBack
                    )
                }
            }
            PaymentMethodType.UPOP -> {
                customer?.customerId?.let { customerId ->
                    UnionPayPaymentPlatform(
                        ctx,
                        orderConfirmation,
                        customerId,
                        paymentMethodId,
                        getPaymentPlatformResult,
                        thirdPartyPaymentCallBack
                    )
                }
            }
            // WeChat Pay is the only platform that also receives the app state repository.
            PaymentMethodType.WECHATPAY -> {
                customer?.customerId?.let { customerId ->
                    WeChatPaymentPlatform(
                        ctx,
                        orderConfirmation,
                        customerId,
                        flowbirdRepository.appStateRepository,
                        paymentMethodId,
                        thirdPartyPaymentCallBack
                    )
                }
            }
            PaymentMethodType.SWISH,
            PaymentMethodType.PAYEX_SWISH -> {
                customer?.customerId?.let { customerId ->
                    SwishPaymentPlatform(
                        ctx,
                        orderConfirmation,
                        customerId,
                        paymentMethodId,
                        thirdPartyPaymentCallBack
                    )
                }
            }
            else -> return
        }

        // Payment starts when the platform needs no installed app, or when
        // openStoreIfAppNotInstalled returns false. A true return stops here, and the
        // not-installed message is translated only when the platform supplies an id for it.
        paymentPlatform?.let { paymentPlatform ->
            if (!paymentPlatform.checkIfAppInstalled ||
                !ctx.openStoreIfAppNotInstalled(
                    paymentPlatform.packageName,
                    paymentPlatform.messageIdIfAppNotInstalled?.let { ctx.getTranslatedString(it) }
                )
            ) {
                // isForceAntiDuplicate and the fragment's lifecycle are passed through to the
                // platform unchanged.
                paymentPlatform.pay(isForceAntiDuplicate, lifecycleOwnerFragment)
            }
        }
    }

    /**
     * Get the initial payment method of the order
     */
    fun getInitialPaymentMethod(activity: AbstractActivity, ticketMode: TicketMode) {
        // Read before launching, so the coroutine uses the country resolved at call time.
        val isCountryPostPayment =
            MigrationUtils.isPostPaymentCountry(activity)

        val mJob = viewModelScope.launch {
            // Without a logged-in customer, the coroutine ends and nothing is posted.
            val customerLogin = flowbirdRepository.accountRepository.currentCustomer?.login ?: return@launch

            // A missing confirmation or transaction passes null to findByPSP, and that result
            // decides the branch below.
            val methodType = PaymentMethodType.findByPSP(orderConfirmation?.lastConfirmedTransaction?.method)

            // These four types need the customer's saved methods from the API; every other type is
            // resolved without a network call.
            when (methodType) {
                PaymentMethodType.BANK_CARD,
                PaymentMethodType.EPURSE,
                PaymentMethodType.GOOGLE_PAY,
                PaymentMethodType.SAMSUNG_PAY -> {
                    when (val result =
                        BaseRepository.safeApiCall {
                            // Post-payment countries list the billing account's methods; others
                            // list the methods for the order's facility.
                            if(isCountryPostPayment)
                                Rest.getPaymentMethodsForBillingAccount(customerLogin)
                            else
                                Rest.getPaymentMethodsSuspend(
                                    customerLogin,
                                    orderConfirmation?.parkFacility
                                )
                        }) {
                        is HttpResult.Success -> {
                            val paymentMethods = result.data
                            flowbirdRepository.accountRepository.paymentMethods =
                                if (paymentMethods != null) ArrayList(paymentMethods) else null
                            // Links the last transaction to a saved method in two steps:
                            // transaction uid to order entry, then entry uid to a fetched method.
                            // Either step may leave null.
                            val paymentId = orderConfirmation?.lastConfirmedTransaction?.uid
                            val orderPaymentMethod =
                                if (paymentId == null) null else orderConfirmation?.paymentMethods?.firstOrNull {
                                    it.uid == paymentId
                                }
                            val paymentMethod =
                                if (orderPaymentMethod == null) null else paymentMethods?.firstOrNull {
                                    it.uid == orderPaymentMethod.uid
                                }
                            // For the wallet branches, the check is started first and null is
                            // posted right after; the readiness result is posted later from the
                            // check's callback.
                            _initialPaymentMethod.value = when (ticketMode) {
                                TicketMode.EXTEND -> {
                                    when (methodType) {
                                        PaymentMethodType.GOOGLE_PAY -> {
                                            checkGooglePayReady(
                                                activity,
                                                ticketMode,
                                                orderPaymentMethod,
                                                paymentMethod
                                            )
                                            null
                                        }
                                        PaymentMethodType.SAMSUNG_PAY -> {
                                            checkSamsungPayAvailability(
                                                activity,
                                                ticketMode,
                                                orderPaymentMethod,
                                                paymentMethod
                                            )
                                            null
                                        }
                                        else -> {
                                            // When extending, a previous method that is no longer
                                            // saved allows a card change and falls back to the
                                            // default choice, which may itself arrive later.
                                            if (paymentMethod == null) {
                                                ticketMode.isCardChangeEnabled = true
                                                findDefaultPaymentMethod()
                                            } else {
                                                // The previous method is still saved, so the UI
                                                // parameter decides whether it may be swapped.
                                                ticketMode.isCardChangeEnabled =
                                                    uiParams.isChangeCardOnExtensionEnabled
                                                paymentMethod
                                            }
                                        }
                                    }
                                }
                                TicketMode.STOP -> {
                                    when (methodType) {
                                        PaymentMethodType.GOOGLE_PAY -> {
                                            checkGooglePayReady(
                                                activity,
                                                ticketMode,
                                                orderPaymentMethod,
                                                paymentMethod
                                            )
                                            null
                                        }
                                        PaymentMethodType.SAMSUNG_PAY -> {
                                            checkSamsungPayAvailability(
                                                activity,
                                                ticketMode,
                                                orderPaymentMethod,
                                                paymentMethod
                                            )
                                            null
                                        }
                                        else -> {
                                            // When stopping, the card is locked and the previous
                                            // method is posted even when it is null.
                                            ticketMode.isCardChangeEnabled = false
                                            paymentMethod
                                        }
                                    }
                                }
                                else -> findDefaultPaymentMethod()
                            }
                        }
                        is HttpResult.Error -> {
                            // On failure, initialPaymentMethod and the ticket mode keep their
                            // previous values.
                            _callError.value = result.parkeonApiError
                        }
                    }
                }
                else -> {
                    // Runs inside the coroutine but makes no network call.
                    initThirdPartyPaymentMethodModel(methodType, ticketMode)
                }
            }
        }
        // The progress indicator follows only this job, not the later callbacks or the order load
        // that the branches may start.
        ProgressBarJobUtils.manageProgressbarVisibility(mJob)
    }

}
