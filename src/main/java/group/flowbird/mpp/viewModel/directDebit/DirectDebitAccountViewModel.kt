/*
 * Fetches the payment method of one payment account and hands the result to observers.
 * getPaymentMethods runs the request in a coroutine and stores the wrapped result in a private
 * mutable LiveData, which the view reads through the read-only paymentMethodLiveData.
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
import javax.inject.Inject
import kotlinx.coroutines.launch

class DirectDebitAccountViewModel @Inject constructor(private val flowbirdRepository: FlowbirdRepository): ViewModel() {

    private val paymentMethodResult = MutableLiveData<HttpResult<PaymentMethodModel?>>()
    val paymentMethodLiveData: LiveData<HttpResult<PaymentMethodModel?>> = paymentMethodResult

    fun getPaymentMethods(paymentAccountUid: String){
        viewModelScope.launch {
            // The request is made inside safeApiCall, so its failures are wrapped in the result
            // and the request runs within the call.
            val paymentspaces = BaseRepository.safeApiCall {
                Rest.getPaymentAccount(paymentAccountUid)
            }
            // Setting value directly works because viewModelScope runs on the main thread. Each
            // call overwrites the previous result.
            paymentMethodResult.value = paymentspaces
        }
    }

}
