/*
 * Loads the payment methods of a billing account and exposes the result through LiveData. A caller
 * observes getPaymentMethodLiveData, then calls getPaymentMethods, which launches a coroutine in
 * the view-model scope, wraps the REST request in BaseRepository.safeApiCall and stores the
 * returned HttpResult for observers.
 */
package group.flowbird.mpp.viewModel.directDebit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils

import javax.inject.Inject

import kotlinx.coroutines.launch

class PaymentStepViewModel @Inject constructor(private val repository: FlowbirdRepository) :
    ViewModel() {

    private val paymentMethodsData = MutableLiveData<HttpResult<List<PaymentMethodModel>?>>()
    /**
     * Read-only view of the same object, so only getPaymentMethods can write to it.
     */
    private val paymentMethodsLiveData: LiveData<HttpResult<List<PaymentMethodModel>?>> = paymentMethodsData
    fun getPaymentMethodLiveData(): LiveData<HttpResult<List<PaymentMethodModel>?>> {
        return paymentMethodsLiveData
    }

    /**
     * Each call starts its own coroutine, so with repeated calls the last request to finish sets
     * the value observers keep.
     */
    fun getPaymentMethods(customerId: String) {
        with(ProgressBarJobUtils) {
            viewModelScope.launch {
                // Setting value directly works here because viewModelScope runs on the main
                // dispatcher.
                paymentMethodsData.value = BaseRepository.safeApiCall {
                    Rest.getPaymentMethodsForBillingAccount(customerId)
                }
            }.manageProgressbarVisibility()
        }
    }
}
