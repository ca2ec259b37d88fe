/*
 * Backs a payment-type list screen. It loads the payment methods the customer may add, creates a
 * payment account with a PSP, and replaces an existing smooth-payment account by deleting it and
 * then creating a new one. The list of accepted methods is held in LiveData. Each create or delete
 * outcome is sent through a channel exposed as a Flow. Every operation runs in viewModelScope
 * wrapped by manageProgressbarVisibility, and customer data and stored methods are read from the
 * account repository.
 */
package group.flowbird.mpp.fragments.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.models.PaymentMethodData
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.json.PaymentMethodInterface
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ProgressBarJobUtils.manageProgressbarVisibility
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class PaymentTypeListViewModel @Inject constructor(
    private val repository: FlowbirdRepository
) : ViewModel() {
    /*
    1) currentCustomer.getDefaultPspReference : PSPs than can be added detailen
    2) currentCustomer.countryData.getTermAndConditions == legalUrl
     */

    /**
     * Payment interface that we accept to be payed
     */
    private val _acceptedPaymentMethods = MutableLiveData<List<PaymentMethodInterface>?>()
    /**
     * Null means the list could not be built: there is no current customer, no default PSP
     * references, or the PSP request failed.
     */
    val acceptedPaymentMethods: LiveData<List<PaymentMethodInterface>?>
        get() = _acceptedPaymentMethods

    /*
    Observed for the third party addition change or deleting process
     */
    private val _thirdPartyPaymentUpdate = Channel<HttpResult<*>>()
    /**
     * Channel() with no capacity is a rendezvous channel, so send suspends until a collector takes
     * the value. receiveAsFlow hands each value to only one collector.
     */
    val thirdPartyPaymentUpdateListener: Flow<HttpResult<*>> = _thirdPartyPaymentUpdate.receiveAsFlow()

    /**
     * Creates a payment account for the given payment type and sends the result to the update channel
     */
    fun createThirdPartyPaymentAccount(
        paymentTypeUiModel: PaymentTypeUiModel,
        isPaymentMode: Boolean,
    ) {
        viewModelScope.launch {
            // With no current customer the coroutine ends without sending anything, so the
            // listener gets no result for this call.
            val currentCustomer = repository.accountRepository.getCurrentCustomer()
                ?: return@launch
            val paymentType = paymentTypeUiModel.paymentType
            val response = BaseRepository.safeApiCall {
                val payload = PaymentMethodModel(
                    customerId = currentCustomer.customerId.substringAfterLast("/v1/")
                        .filter { it.isLetterOrDigit() },
                    customerDefault = when (paymentTypeUiModel.paymentType) {
                        // Smooth payment is always made the default. Other types are never the
                        // default in payment mode. Otherwise they become the default only when no
                        // methods are stored yet, e.g. adding a first card outside payment mode
                        // gives true.
                        PaymentMethodType.SMOOTH_PAYMENT -> true
                        else -> {
                            if (isPaymentMode) {
                                false
                            } else {
                                // This repository read runs inside the safeApiCall block, along
                                // with the REST call.
                                val getPaymentList =
                                    repository.accountRepository.getPaymentMethods()
                                getPaymentList.isNullOrEmpty()
                            }
                        }
                    },
                    privateClass = paymentType.clsValue,
                    expectedAccountType = paymentType.clsValue,
                    dontCharge = true,
                    data = PaymentMethodData(
                        type = paymentType.type,
                        psp = paymentTypeUiModel.pspId,
                        customerCategory = currentCustomer.customerCategory.toString(),
                        nationalIdentificationNumber = (paymentTypeUiModel as? SmoothPaymentUi)?.socialSecurityNumber

                    )
                )

                Rest.createPaymentAccount(paymentMethodModel = payload)
            }

            // Success and Error results alike go to the listener, and this suspends until the UI
            // collects.
            _thirdPartyPaymentUpdate.send(response)
        }.manageProgressbarVisibility()
    }

    /*
    1) For Addition of PaymentType in case of SmoothPayment
    2) For deleting SmoothPayment and adding new one based on item
    */
    fun deleteAndCreatePaymentAccount(smoothPaymentUi: SmoothPaymentUi, isPaymentMode: Boolean) {
        viewModelScope.launch {
            val response = BaseRepository.safeApiCall {
                Rest.deletePaymentAccount(uid = smoothPaymentUi.uid!!)
            }

            if (response is HttpResult.Success) { // Start creation if delete worked
                // Other observers are told the old account is gone before the uid is cleared. The
                // same UI item is then reused to create the replacement.
                NotificationCenter.notify(NotificationCenter.ON_PAYMENT_METHOD_DELETED, smoothPaymentUi.uid)
                smoothPaymentUi.uid = null
                // This launches its own coroutine, so its result arrives later as a separate value
                // on the channel.
                createThirdPartyPaymentAccount(smoothPaymentUi, isPaymentMode)
            } else {
                // If the delete fails, no new account is created and only the delete error reaches
                // the listener.
                _thirdPartyPaymentUpdate.send(response)
            }
        }.manageProgressbarVisibility()
    }

    /**
     * Falls back to defaultUrl when there is no customer, no country data, or no terms URL.
     */
    fun getLegalUrl(defaultUrl: String): String {
        return repository.accountRepository.getCurrentCustomer()?.countryData?.termAndConditions
            ?: defaultUrl
    }

    /*
    Get the payment method uid if exist
     */
    fun getUidIfExist(paymentMethodType: PaymentMethodType): String? {
        // Returns the uid of the first stored method whose type equals the type's value, or null
        // when none matches or no methods are stored.
        return repository.accountRepository.getPaymentMethods()
            ?.find { it.data.type == paymentMethodType.type }?.uid
    }

    fun initPaymentTypeUiList(paymentMethods: List<PaymentMethodInterface>?) {
        viewModelScope.launch {
            // A list given by the caller is published as it is, with no network request.
            if (paymentMethods != null) {
                _acceptedPaymentMethods.value = paymentMethods
                return@launch
            }

            val currentCustomer = repository.accountRepository.getCurrentCustomer()
            if (currentCustomer == null) {
                _acceptedPaymentMethods.value = null
                return@launch
            }

            val pspReferences = currentCustomer.defaultPspReference ?: run {
                _acceptedPaymentMethods.value = null
                return@launch
            }

            val response = BaseRepository.safeApiCall {
                Rest.getPspDetails(
                    /*join to string with , */
                    pspIds = pspReferences.joinToString(",")
                )
            }

            // Any request error publishes null, just as a missing customer or missing PSP
            // references does.
            _acceptedPaymentMethods.value = when (response) {
                is HttpResult.Success -> response.data
                is HttpResult.Error -> null
            }
        }.manageProgressbarVisibility()
    }
}
