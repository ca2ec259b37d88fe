/*
 * Fetches a payment account's delivery methods and patches its delivery method. Each call launches
 * a coroutine in viewModelScope and passes that job to
 * ProgressBarJobUtils.manageProgressbarVisibility. The Rest call runs inside
 * BaseRepository.safeApiCall, so the result comes back as an HttpResult. Fetch results are stored
 * in LiveData, which replays the latest value to new observers. Update results go through a
 * Channel exposed as a Flow, so each result is delivered once to a single collector.
 */
package group.flowbird.mpp.fragments.account.billing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import group.flowbird.mpp.model.epurse.PatchReqModel
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils

import javax.inject.Inject

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class BillingAccountDetailsViewModel @Inject constructor(): ViewModel(){


    private val paymentMethodData = MutableLiveData<HttpResult<PaymentMethodModel?>>()
    val paymentMethodLiveData: LiveData<HttpResult<PaymentMethodModel?>> = paymentMethodData

    /**
     * This is a rendezvous Channel with no buffer, so send waits until a collector of
     * paymentMethodUpdated takes the value.
     */
    private val paymentMethodUpdateChannel = Channel<HttpResult<*>>()
    val paymentMethodUpdated: Flow<HttpResult<*>> = paymentMethodUpdateChannel.receiveAsFlow()

    /***
     * Getting data type of PaymentMethodModel.
     */
    fun getPaymentMethod(paymentAccountUid: String){
        ProgressBarJobUtils.manageProgressbarVisibility(
            viewModelScope.launch {
                val response = BaseRepository.safeApiCall(
                    call = {
                        /**
                         * Filter only deliveryMethods
                         */
                        val query = mapOf( Pair("fields", "deliveryMethods"))
                        Rest.getPaymentAccount(paymentAccountUid, query)
                    }
                )
                // Setting value directly works here because viewModelScope runs on the main
                // dispatcher.
                paymentMethodData.value = response
            }
        )
    }

    /***
     * Updating delivery method/ send channel result.
     */
    fun updatePaymentMethod(paymentAccountUid: String, deliveryMethod: String){
        ProgressBarJobUtils.manageProgressbarVisibility(
            viewModelScope.launch {
                val response = BaseRepository.safeApiCall(
                    call = {
                        val requestBody = PatchReqModel.initDeliveryMethodUpdate(deliveryMethod)
                        Rest.patchPaymentMethod(paymentAccountUid, requestBody)
                    }
                )
                // This suspends until paymentMethodUpdated is collected. If nothing collects it,
                // the coroutine stays suspended until viewModelScope is cancelled.
                paymentMethodUpdateChannel.send(response)
            }
        )
    }
}
