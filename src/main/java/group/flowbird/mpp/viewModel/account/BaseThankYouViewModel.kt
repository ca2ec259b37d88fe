/*
 * A view model for a thank-you screen that lets the current customer add a PayPal account, delete
 * a stored payment method and fetch payment service provider data. Each action runs in
 * viewModelScope. Failures, from the server or from a missing provider id, go into a buffered
 * channel exposed as the error flow. A successful PayPal add is posted to
 * addThirdPartyMethodResult. Successful adds and deletes both call updatePaymentMethods, which
 * refetches the customer's methods and writes them to the account repository, so that list follows
 * each change.
 */
package group.flowbird.mpp.viewModel.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.db.PaymentMethodsRepository
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.enumeration.PaymentMethodInteractionMode
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.model.models.DefaultPaymentMethod
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.payment.thirdParties.ThirdPartyPaymentCallBack
import group.flowbird.mpp.payment.thirdParties.paypal.PayPalPaymentPlatform
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

import javax.inject.Inject

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

open class BaseThankYouViewModel @Inject constructor(
    private val repository: FlowbirdRepository,
    private var paymentMethodsRep: PaymentMethodsRepository
) : ViewModel() {
    /**
     * Buffered, so sends from launched coroutines need not wait for a collector; receiveAsFlow
     * hands each error to only one collector.
     */
    private val errorChannel = Channel<ParkeonApiError>(Channel.BUFFERED)
    val error: Flow<ParkeonApiError> = errorChannel.receiveAsFlow()
    /**
     * Protected so that subclasses can post results through the same public LiveData.
     */
    protected val mutableAddThirdPartyMethodResult = MutableLiveData<PaymentMethodType>()
    val addThirdPartyMethodResult: LiveData<PaymentMethodType> = mutableAddThirdPartyMethodResult


    /**
     * Passed to PayPalPaymentPlatform as its callback; only the ParkeonApiError overload of
     * onError and storePaymentMethod do anything, and the other hooks are empty.
     */
    private val payPalPlatformCallback = object: ThirdPartyPaymentCallBack {
        override fun startEnqueryRequest() {
        }

        override fun onError(errorMessageId: Int, isTransactionError: Boolean) {
        }

        override fun onError(error: ParkeonApiError) {
            viewModelScope.launch {
                errorChannel.send(error)
            }
        }

        // Saves the method the PayPal flow produced; a result that is neither Success nor Error is
        // ignored.
        override fun storePaymentMethod(paymentMethodModel: PaymentMethodModel) {
            viewModelScope.launch {
                val addPayMethodRep =
                    paymentMethodsRep.addPaymentMethod(paymentMethodModel)

                if (addPayMethodRep is HttpResult.Error) {
                    errorChannel.send(addPayMethodRep.parkeonApiError)
                } else if (addPayMethodRep is HttpResult.Success) {
                    // viewModelScope runs on the main dispatcher, so the value can be set directly
                    // rather than posted.
                    mutableAddThirdPartyMethodResult.value =
                        PaymentMethodType.PAYPAL
                    updatePaymentMethods()
                }
            }
        }

        override fun beforeSendingOrderToThirdPartySdk() {
        }

        override fun onSuccess(orderConfirmation: ConfirmationModel) {
        }

        override fun afterSendingOrderToThirdPartySdk() {
        }
    }


    /**
     * Does nothing at all when activity is null. A null or blank pspId emits a 404 error carrying
     * the unrecognized-provider message instead of starting PayPal.
     */
    fun createPayPalAcc(
        pspId: String?,
        activity: AbstractActivity?,
        fragment: AbstractFragment
    ) {
        if (activity != null) {
            if (!pspId.isNullOrBlank()) {

                val payPalProvider = PayPalPaymentPlatform(
                    activity,
                    fragment,
                    pspId, payPalPlatformCallback
                )

                // Outcomes of the PayPal flow come back through payPalPlatformCallback, not
                // through this coroutine.
                viewModelScope.launch {
                    payPalProvider.getPayPalAccount(PaymentMethodInteractionMode.ADD_INITIAL)
                }

            } else {

                viewModelScope.launch {
                    errorChannel.send(
                        ParkeonApiError(
                            "Unidentified payment system provider",
                            404,
                            R.string.general_payment_error_unrecognized_provider
                        )
                    )
                }

            }
        }

    }


    /**
     * On success the list is refreshed in a second job; the progress bar is tied to the delete job
     * and, separately, to that refresh job.
     */
    fun deletePaymentMethod(uid: String) {
        val deleteCardJob = viewModelScope.launch {

            val resp = BaseRepository.safeApiCall {
                Rest.deletePaymentAccount(uid, true, true)
            }

            if (resp is HttpResult.Success) {
                updatePaymentMethods()
            } else if (resp is HttpResult.Error) {
                errorChannel.send(resp.parkeonApiError)
            }
        }

        ProgressBarJobUtils.manageProgressbarVisibility(deleteCardJob)
    }

    /**
     * The callback runs only when the lookup succeeds; otherwise the error goes to the channel and
     * the callback is never called.
     */
    fun getPspData(pspId: String, callback: (Pspdata: List<DefaultPaymentMethod>) -> Unit) {
        viewModelScope.launch {
            val getPspDetailsResp = BaseRepository.safeApiCall {
                // Reading the customer inside safeApiCall keeps the lookup inside the wrapped
                // call.
                val currentCustomer = repository.accountRepository.currentCustomer!!
                Rest.getPspDetails(
                    pspId, currentCustomer
                )
            }
            if (getPspDetailsResp is HttpResult.Success) {
                callback(getPspDetailsResp.data)
            } else if (getPspDetailsResp is HttpResult.Error) {
                errorChannel.send(getPspDetailsResp.parkeonApiError)
            }
        }
    }

    /**
     * Returns without any error when no customer is signed in.
     */
    fun updatePaymentMethods() {
        val currentCustomer = repository.accountRepository.currentCustomer
        if (currentCustomer != null) {
            val job = viewModelScope.launch {
                val getPaymentMethodsRep = BaseRepository.safeApiCall {
                    Rest.getPaymentMethodsSuspend(currentCustomer.customerId)
                }

                if (getPaymentMethodsRep is HttpResult.Success) {
                    // The fetched list is copied into a new ArrayList before it replaces the
                    // repository's list.
                    val paymentMethods = ArrayList(getPaymentMethodsRep.data!!)
                    repository.accountRepository.paymentMethods = paymentMethods
                } else if (getPaymentMethodsRep is HttpResult.Error) {
                    errorChannel.send(getPaymentMethodsRep.parkeonApiError)
                }
            }

            ProgressBarJobUtils.manageProgressbarVisibility(job)
        }
    }
}
