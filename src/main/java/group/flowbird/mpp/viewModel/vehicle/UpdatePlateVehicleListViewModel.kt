/*
 * Extends the vehicle list model with a plate change for an order: updatePlate runs the repository
 * call in the model's coroutine scope and publishes the outcome through updatePlateResult for
 * observers.
 */
package group.flowbird.mpp.viewModel.vehicle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.order.OrderModifyCarPlate
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.repository.VehicleRepository
import group.flowbird.mpp.rest.HttpResult
import javax.inject.Inject
import kotlinx.coroutines.launch

class UpdatePlateVehicleListViewModel @Inject constructor(
    private val vehicleRepository: VehicleRepository,
    flowbirdRepository: FlowbirdRepository
) : VehicleListViewModel(vehicleRepository,flowbirdRepository) {
    val updatePlateResult = MutableLiveData<Pair<HttpResult<OrderConfirmationJson>, Boolean>>()
    fun updatePlate(order: OrderModifyCarPlate, orderId: String, isUpdate: Boolean) {
        viewModelScope.launch {
            val result = vehicleRepository.updatePlate(order, orderId, isUpdate)
            // The isUpdate flag is paired with the result so an observer can tell which kind of
            // request produced it.
            updatePlateResult.value = Pair(result, isUpdate)
        }
    }
}
