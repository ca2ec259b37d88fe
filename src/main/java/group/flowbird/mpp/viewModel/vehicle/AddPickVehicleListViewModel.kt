/*
 * Adds a fire-and-forget favorite action to the vehicle list view model: the repository call runs
 * on the view model's scope, and its outcome is not exposed to observers.
 */
package group.flowbird.mpp.viewModel.vehicle

import androidx.lifecycle.viewModelScope

import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.repository.VehicleRepository

import javax.inject.Inject

import kotlinx.coroutines.launch

class AddPickVehicleListViewModel @Inject constructor(
    private val vehicleRepository: VehicleRepository,
    flowbirdRepository: FlowbirdRepository
):VehicleListViewModel(vehicleRepository,flowbirdRepository) {
    fun setFavorite(id: Int) {
        viewModelScope.launch {
            vehicleRepository.setFavorite(id)
        }
    }
}
