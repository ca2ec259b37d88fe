/*
 * Adds bulk deletion and reordering to the list behaviour inherited from VehicleListViewModel,
 * which is given the same two repositories. Each action launches a coroutine whose Job goes to
 * ProgressBarJobUtils, looks up the signed-in login, and posts the repository's whole HttpResult,
 * so observers handle success and error from one value.
 */
package group.flowbird.mpp.viewModel.vehicle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.repository.VehicleRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.ProgressBarJobUtils
import javax.inject.Inject
import kotlinx.coroutines.launch

class EditVehicleListViewModel @Inject constructor(private val vehicleRepository: VehicleRepository,
                                                   private val flowbirdRepository: FlowbirdRepository) : VehicleListViewModel(
        vehicleRepository, flowbirdRepository
) {
    /**
     * Holds the full HttpResult, not split into data and error LiveData as in AddVehicleViewModel.
     */
    private val mutableDeleteResult = MutableLiveData<HttpResult<Unit>>()
    val deleteResult = mutableDeleteResult

    private val mutableReorderedResult = MutableLiveData<HttpResult<Unit>>()
    val reorderedResult = mutableReorderedResult

    fun deleteVehicles(vehicleIds: Set<Int>) {
        ProgressBarJobUtils.manageProgressbarVisibility(viewModelScope.launch {
            val login = this@EditVehicleListViewModel.flowbirdRepository
                    .accountRepository.currentCustomer?.login
            // With no signed-in customer nothing is posted, so deleteResult keeps its previous
            // result and observers are not notified.
            if (login != null)
                mutableDeleteResult.value = vehicleRepository.deleteVehicles(login, vehicleIds)
        })
    }

    fun reorderVehicles(orderedIds: List<Int>) {
        ProgressBarJobUtils.manageProgressbarVisibility(viewModelScope.launch {
            val login = this@EditVehicleListViewModel.flowbirdRepository
                    .accountRepository.currentCustomer?.login
            if (login != null)
                // orderedIds is passed on as given, so the caller's list order is the order sent
                // to the repository.
                mutableReorderedResult.value = vehicleRepository.reorderVehicles(login,
                        orderedIds)
        })
    }
}
