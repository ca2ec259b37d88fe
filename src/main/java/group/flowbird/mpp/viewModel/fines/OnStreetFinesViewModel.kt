/*
 * Loads the response for a fine order and publishes it to LiveData. Along the way it stores the
 * order and, on success, its confirmation on the shared account repository, where other code can
 * read them.
 */
package group.flowbird.mpp.viewModel.fines

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.order.json.FineOrderConfirmation
import group.flowbird.mpp.model.pojo.FineOrder
import group.flowbird.mpp.repository.FineRepository
import group.flowbird.mpp.rest.HttpResult
import javax.inject.Inject
import kotlinx.coroutines.launch

class OnStreetFinesViewModel @Inject constructor(private val fineRepository: FineRepository,private val flowbirdRepository: FlowbirdRepository) : ViewModel() {

    val fineResponseResult = MutableLiveData<HttpResult<FineOrderConfirmation>>()

    fun getFineResponse(fineOrder: FineOrder) {
        viewModelScope.launch {
            // Set before the request, so currentOrder holds this order even if the request fails.
            flowbirdRepository.accountRepository.currentOrder = fineOrder
            val result = fineRepository.getFineResponse(fineOrder.id)
            if(result is HttpResult.Success){
                // Only a success replaces orderConfirmation. On failure, the previous confirmation
                // stays in place.
                flowbirdRepository.accountRepository.orderConfirmation = result.data
            }
            // Published after the repository write, so an observer that gets a success can already
            // read the new confirmation.
            fineResponseResult.value = result
        }
    }

}
