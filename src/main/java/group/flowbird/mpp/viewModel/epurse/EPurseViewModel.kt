/*
 * Backs the e-purse screens: it loads the payment account and its operations, lists saved payment
 * methods, creates and confirms top-up orders, runs the Swish path for third-party top-ups, and
 * works out the 3DS requirement of a chosen card. Each public method starts a coroutine in
 * viewModelScope and passes the job to ProgressBarJobUtils.manageProgressbarVisibility. The
 * coroutine wraps a Rest call in BaseRepository.safeApiCall. On success it writes a LiveData or
 * sends on a Channel, and every HttpResult.Error goes to callError. State shared between calls
 * matters: topUpOrderCreate must fill topUpOrderCreated before initThirdPartyPaymentMethodModel
 * can build a method. setTopUpMethod raises isTopUpDataChanged, and only a successful
 * updateAutoPaymentMethod lowers it.
 */
package group.flowbird.mpp.viewModel.epurse

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.activities.EPurseActivity
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.enumeration.PaymentSecurityRequirement
import group.flowbird.mpp.model.ErrorResult
import group.flowbird.mpp.model.customer.CardPayment
import group.flowbird.mpp.model.epurse.EPurseOperationModel
import group.flowbird.mpp.model.epurse.EPurseOperationType
import group.flowbird.mpp.model.epurse.PatchReqModel
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.order.json.ThirdPartyTokenResponse
import group.flowbird.mpp.model.pojo.webAuth.WebAuth
import group.flowbird.mpp.payment.thirdParties.ThirdPartyPaymentCallBack
import group.flowbird.mpp.payment.thirdParties.swish.SwishPaymentPlatform
import group.flowbird.mpp.psd2.models.SecureV2Params
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.ThreeDSecureChecker
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

class EPurseViewModel @Inject constructor(
    private var repository: FlowbirdRepository,
    private var savedState: SavedStateHandle,
) : ViewModel() {

    /**
     * Backed by the SavedStateHandle key "payment_account", which setAccUID writes, so the value
     * survives the ViewModel being recreated from saved state.
     */
    val accUID: LiveData<String>
        get() = savedState.getLiveData("payment_account")

    private val ePursePaymentMethodMutable = MutableLiveData<PaymentMethodModel>()
    val ePursePaymentMethod: LiveData<PaymentMethodModel> = ePursePaymentMethodMutable

    private val updatedEPurseMutable = MutableLiveData<PaymentMethodModel>()
    val updatedEPurseData: LiveData<PaymentMethodModel> = updatedEPurseMutable

    /**
     * A default Channel is a rendezvous channel, so each send suspends the sending coroutine until
     * a collector of updatedEPurseFlow takes the value. Each value reaches only one collector, and
     * unlike LiveData it is not replayed to later observers.
     */
    private val updatedEPurseChannel= Channel<PaymentMethodModel>()
    val updatedEPurseFlow: Flow<PaymentMethodModel> = updatedEPurseChannel.receiveAsFlow()

    /**
     * Null when getTopUpPaymentMethod finds no card with the requested token, or when
     * setTopUpMethod is given null.
     */
    private val topUpPaymentMethodMutable = MutableLiveData<PaymentMethodModel?>()
    val topUpPaymentMethod: LiveData<PaymentMethodModel?> = topUpPaymentMethodMutable

    private val savedPaymentMethodsMutable= MutableLiveData<List<PaymentMethodModel>?>()
    val savedPaymentMethods: LiveData<List<PaymentMethodModel>?> = savedPaymentMethodsMutable

    private val operationListMutable = MutableLiveData<List<EPurseOperationModel>>()
    val operationList: LiveData<List<EPurseOperationModel>> = operationListMutable

    private val webAuthorizationMutable = MutableLiveData<WebAuth>()
    val webAuthorization : LiveData<WebAuth> = webAuthorizationMutable

    private val deleteEPurseMutable = MutableLiveData<Boolean>()
    val deleteEPurse: LiveData<Boolean> = deleteEPurseMutable

    private val callErrorMutable = MutableLiveData<ParkeonApiError>()
    val callError: LiveData<ParkeonApiError> = callErrorMutable

    private val topUpOrderCreatedMutable = MutableLiveData<OrderConfirmationJson>()
    val topUpOrderCreated: LiveData<OrderConfirmationJson> = topUpOrderCreatedMutable

    /**
     * Typed Any? because it receives either the direct confirmation response from
     * topUpOrderConfirm or the OrderConfirmationJson from the Swish callback.
     * resetOrderConfirmData sets it back to null.
     */
    private val topUpOrderConfirmedMutable = MutableLiveData<Any?>()
    val topUpOrderConfirmed: LiveData<Any?> = topUpOrderConfirmedMutable

    /**
     * Starts false. setTopUpMethod sets it to true, and only a successful patch in
     * updateAutoPaymentMethod clears it.
     */
    private val topUpDataChangedMutable = MutableLiveData(false)
    val isTopUpDataChanged: LiveData<Boolean> = topUpDataChangedMutable

    private val threeDSRequirementChannel = Channel<PaymentSecurityRequirement>()
    val threeDSRequirement = threeDSRequirementChannel.receiveAsFlow()

    /**
     * Driven by setTopUpMethod and the Swish callback. It is separate from the progress bar that
     * ProgressBarJobUtils manages for each launched job.
     */
    private val progressDialogMutable = MutableLiveData<Boolean>()
    val progressDialog: LiveData<Boolean> = progressDialogMutable

    /**
     * Carries true or false for each patch attempt in updateAutoPaymentMethod, so a collector
     * learns the outcome once per call.
     */
    private val autoDataUpdatedChannel = Channel<Boolean>()
    val autoDataUpdated = autoDataUpdatedChannel.receiveAsFlow()

    /**
     * Builds the top-up method from the last order created by topUpOrderCreate. It returns without
     * any change if no order was created, the order has no last order or top-up response, or no
     * payment method's PSP maps to paymentMethodType.
     */
    fun initThirdPartyPaymentMethodModel(paymentMethodType: PaymentMethodType) {
        val orderConfirmationJson = topUpOrderCreatedMutable.value
        val lastOrder = orderConfirmationJson?.lastOrder
        val paymentMethodJson = lastOrder
            ?.topUpOrderResponse
            ?.paymentMethods
            ?.find { paymentMethodType ==  PaymentMethodType.findByPSP(it.psp) }
            ?: return
        // When no customer is logged in, the customer id falls back to an empty string.
        val model = PaymentMethodModel.create(
            repository.accountRepository.currentCustomer?.customerId ?: "",
            orderConfirmationJson,
            paymentMethodJson,
            null,
            paymentMethodType.type
        )
        // Going through setTopUpMethod also marks the top-up data as changed and hides the
        // progress dialog.
        setTopUpMethod(model)
    }

    fun getInitialEPursePaymentMethod(uid: String) {
      ProgressBarJobUtils.manageProgressbarVisibility(
          viewModelScope.launch {
              when(val postApiCall = BaseRepository.safeApiCall {Rest.getPaymentAccount(uid)}) {
                  is HttpResult.Success -> {
                      // A null body leaves the previously loaded account in place.
                      if (postApiCall.data != null) ePursePaymentMethodMutable.value = postApiCall.data
                  }
                  is HttpResult.Error -> callErrorMutable.value = postApiCall.parkeonApiError
              }
          }
      )
    }


    /**
     * Asks only for bank cards linked to accUID and keeps the first one whose token equals token.
     * Because firstOrNull is used, a list without a match posts null and clears any earlier
     * selection.
     */
    fun getTopUpPaymentMethod(accUID: String?, token: String) {
        val login = repository.accountRepository.currentCustomer?.login
        ProgressBarJobUtils.manageProgressbarVisibility(
            viewModelScope.launch {
                when(val postApiCall = BaseRepository.safeApiCall {
                    // With no current customer, the login sent is an empty string.
                    Rest.getPaymentMethodsSuspend(login ?: "", accUID, arrayOf(PaymentMethodType.BANK_CARD))
                }) {
                    is HttpResult.Success -> {
                        topUpPaymentMethodMutable.value = postApiCall.data?.firstOrNull { it.data.token == token }
                    }
                    is HttpResult.Error -> callErrorMutable.value = postApiCall.parkeonApiError
                }
            }
        )
    }

    /**
     * Refreshes the account and publishes it three ways: as the current account, as the
     * updated-data LiveData and as a one-shot event.
     */
    fun getUpdatedEPurseData(uid: String) {
        ProgressBarJobUtils.manageProgressbarVisibility(
            viewModelScope.launch {
                when(val postApiCall = BaseRepository.safeApiCall {Rest.getPaymentAccount(uid)}) {
                    is HttpResult.Success -> {
                        if (postApiCall.data != null) {
                            ePursePaymentMethodMutable.value = postApiCall.data
                            updatedEPurseMutable.value = postApiCall.data
                            // Because the channel is rendezvous, this send suspends and the
                            // launched job does not finish until updatedEPurseFlow is collected.
                            updatedEPurseChannel.send(postApiCall.data)
                        }
                    }
                    is HttpResult.Error -> callErrorMutable.value = postApiCall.parkeonApiError
                }
            }
        )
    }

    fun loadSavedPaymentMethods() {
        val login = repository.accountRepository.currentCustomer?.login
        ProgressBarJobUtils.manageProgressbarVisibility(
            viewModelScope.launch {
                when(val postApiCall = BaseRepository.safeApiCall {Rest.getPaymentMethodsSuspend(login ?: "", null)}) {
                    is HttpResult.Success -> {
                        // The body is stored as it arrives, including null.
                        savedPaymentMethodsMutable.value = postApiCall.data
                    }
                    is HttpResult.Error -> callErrorMutable.value = postApiCall.parkeonApiError
                }
            }
        )

    }

    fun deleteEPurse(uid: String) {
        ProgressBarJobUtils.manageProgressbarVisibility(
            viewModelScope.launch {
                when(val postApiCall = BaseRepository.safeApiCall {Rest.deletePaymentAccount(uid, true)}) {
                    is HttpResult.Success -> deleteEPurseMutable.value = true
                    is HttpResult.Error -> callErrorMutable.value = postApiCall.parkeonApiError
                }
            }
        )
    }

    fun updateAutoPaymentMethod(uid: String, patch: ArrayList<PatchReqModel>) {
        ProgressBarJobUtils.manageProgressbarVisibility(
            viewModelScope.launch {
                when(val postApiCall = BaseRepository.safeApiCall {Rest.patchPaymentMethod(uid, patch)}) {
                    is HttpResult.Success -> {
                        // The flag is cleared before the event is sent, so a collector that
                        // receives true already reads isTopUpDataChanged as false.
                        topUpDataChangedMutable.value = false
                        autoDataUpdatedChannel.send(true)
                    }
                    is HttpResult.Error -> {
                        callErrorMutable.value = postApiCall.parkeonApiError
                        // On failure, the error is posted first and then false is sent, so
                        // collectors can stop waiting whatever the outcome.
                        autoDataUpdatedChannel.send(false)
                    }
                }
            }
        )
    }

    fun getOperationList(uid: String, type: EPurseOperationType) {
        ProgressBarJobUtils.manageProgressbarVisibility(
            viewModelScope.launch {
                when(val postApiCall = BaseRepository.safeApiCall {Rest.getOperationList(uid, type)}) {
                    is HttpResult.Success -> {
                        // A null body keeps the previous list.
                        if (postApiCall.data != null) operationListMutable.value = postApiCall.data
                    }
                    is HttpResult.Error -> callErrorMutable.value = postApiCall.parkeonApiError
                }
            }
        )

    }

    fun getWebAuthorization(context: Context) {
        ProgressBarJobUtils.manageProgressbarVisibility(
            viewModelScope.launch {
                when(val postApiCall = BaseRepository.safeApiCall {Rest.getWebAuthorization(context)}) {
                    is HttpResult.Success -> {
                        // A null body keeps any earlier authorization.
                        if (postApiCall.data != null) webAuthorizationMutable.value = postApiCall.data
                    }
                    is HttpResult.Error -> callErrorMutable.value = postApiCall.parkeonApiError
                }
            }
        )
    }

    fun topUpOrderCreate(posUrl: String) {
        ProgressBarJobUtils.manageProgressbarVisibility(
            viewModelScope.launch {
                when(val postApiCall = BaseRepository.safeApiCall {Rest.topUpOrderCreate(posUrl)}) {
                    is HttpResult.Success -> {
                        // initThirdPartyPaymentMethodModel reads this order later. A null body
                        // leaves the previous order in place.
                        if (postApiCall.data != null) topUpOrderCreatedMutable.value = postApiCall.data
                    }
                    is HttpResult.Error -> callErrorMutable.value = postApiCall.parkeonApiError
                }
            }
        )
    }

    /**
     * Chooses the confirmation endpoint from the method type. For example, a BANK_CARD method goes
     * to topUpOrderConfirm with the whole model. Any other type goes to the third-party endpoint
     * with the method's pspId, or an empty string if it has none, and its uid. The success result
     * also decides the next step.
     */
    fun topUpOrderConfirm(activity: EPurseActivity, orderId: String, shortOrderId: String, paymentMethod: PaymentMethodModel, addedBalanceAmount: Double, secureV2Params: SecureV2Params) {
        ProgressBarJobUtils.manageProgressbarVisibility(
            viewModelScope.launch {
                when(val postApiCall = BaseRepository.safeApiCall {
                    // Card-type methods use the regular confirmation, all others the third-party one
                    when(PaymentMethodType.findForPaymentMethod(paymentMethod)) {
                        PaymentMethodType.BANK_CARD, PaymentMethodType.PCARD, PaymentMethodType.SMOOTH_PAYMENT -> {
                            Rest.topUpOrderConfirm(orderId, shortOrderId, paymentMethod, addedBalanceAmount, secureV2Params)
                        }
                        else -> {
                            Rest.topUpOrderConfirmThirdParty(orderId, shortOrderId, paymentMethod.data.pspId ?:"", paymentMethod.uid, addedBalanceAmount, secureV2Params)
                        }
                    }
                }) {
                    is HttpResult.Success -> {
                        when(val data = postApiCall.data) {
                            is ThirdPartyTokenResponse -> {
                                val customerId = repository.accountRepository.currentCustomer?.customerId
                                // If no customer is logged in, the Swish step is skipped without
                                // any error being posted.
                                customerId?.apply {
                                    SwishPaymentPlatform(
                                        activity,
                                        null,
                                        customerId,
                                        paymentMethod.data.pspId ?:"",
                                        swishPaymentCallback
                                    ).topUpEWallet(data.paymentToken, viewModelScope)

                                }
                            }
                            // An empty body posts nothing.
                            null -> {}
                            else -> onTransactionResponse(data)
                        }

                    }
                    is HttpResult.Error -> callErrorMutable.value = postApiCall.parkeonApiError
                }
            }
        )
    }

    /**
     * Also reached for any non-token, non-null confirmation body, which is stored without being
     * inspected.
     */
    fun onTransactionResponse(response: Any) {
        topUpOrderConfirmedMutable.value = response
    }

    /**
     * Clearing to null lets observers tell a finished confirmation apart from a new one.
     */
    fun resetOrderConfirmData() {
        topUpOrderConfirmedMutable.value = null
    }

    fun setAccUID(uid: String) {
        savedState["payment_account"] = uid
    }


    /**
     * Marks the top-up data as changed before the new method is posted, so observers of the method
     * already see the flag set. It also hides the progress dialog.
     */
    fun setTopUpMethod(paymentMethodModel: PaymentMethodModel?) {
        topUpDataChangedMutable.value = true
        topUpPaymentMethodMutable.value = paymentMethodModel
        progressDialogMutable.value = false
    }

    /**
     * The requirement is worked out locally by ThreeDSecureChecker from the chosen method and the
     * accepted card types, with no Rest call. The given message is shown on the progress bar while
     * the job runs.
     */
    fun check3DS(selectedPaymentMethod: PaymentMethodModel, typesAccepted: List<CardPayment>, progressbarMessage: String?) {

        ProgressBarJobUtils.manageProgressbarVisibility(
            viewModelScope.launch {
                val securityRequirement = ThreeDSecureChecker(selectedPaymentMethod, typesAccepted)
                    .getSecurityRequirement()

                // A rendezvous send: the job stays open until a collector of threeDSRequirement
                // receives the value.
                threeDSRequirementChannel.send(securityRequirement)
            },
            message = progressbarMessage
        )

    }


    /**
     * Turns Swish platform events into this ViewModel's LiveData, so the activity observes a Swish
     * top-up the same way as a direct one.
     */
    private val swishPaymentCallback: ThirdPartyPaymentCallBack = object : ThirdPartyPaymentCallBack {

        override fun onSuccess(orderConfirmation: OrderConfirmationJson) {
            // A completed Swish payment reaches the same LiveData as a direct confirmation.
            topUpOrderConfirmedMutable.value = orderConfirmation
        }

        override fun onError(errorResult: ErrorResult) {

        }

        override fun startEnqueryRequest() {
            // The progress dialog is shown while the order status is being queried.
            progressDialogMutable.value = true
        }

        override fun onError(error: ParkeonApiError) {
            // Hides the progress dialog before posting the error, so the dialog does not stay over
            // the error.
            progressDialogMutable.value = false
            callErrorMutable.value = error
        }

        override fun beforeSendingOrderToThirdPartySdk() {
            // The dialog is hidden while the order is handed to the third-party SDK.
            progressDialogMutable.value = false
        }

        override fun afterSendingOrderToThirdPartySdk() {
            // The dialog is shown again once the SDK has the order, while the result is awaited.
            progressDialogMutable.value = true
        }
    }

}
