/*
 * Exposes vehicle creation, update, deletion, first-page listing and duplicate lookup to the UI as
 * LiveData. Each public method launches a coroutine in viewModelScope and hands its Job to
 * ProgressBarJobUtils. Inside, it calls VehicleRepository and posts the outcome to its own
 * LiveData. Failures of the four login-bound calls all go to the shared callError. Only the
 * duplicate lookup skips the login check.
 */
package group.flowbird.mpp.viewModel.vehicle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.Vehicle
import group.flowbird.mpp.repository.VehicleRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import javax.inject.Inject
import kotlinx.coroutines.launch

class AddVehicleViewModel @Inject constructor(private val vehicleRepository: VehicleRepository,
                                              private val flowbirdRepository: FlowbirdRepository) : ViewModel() {

    /**
     * Shared by create, delete, first-page and update, so whichever call failed last overwrites
     * the value, and an observer cannot tell which operation produced it.
     */
    private val mutableCallError: MutableLiveData<ParkeonApiError> = MutableLiveData()
    val callError: LiveData<ParkeonApiError> = mutableCallError

    private val mutableDuplicateVehicle: MutableLiveData<IdentifiedVehicle?> = MutableLiveData()
    val duplicateVehicle: LiveData<IdentifiedVehicle?> = mutableDuplicateVehicle

    private val mutableCreatedVehicle: MutableLiveData<IdentifiedVehicle?> = MutableLiveData()
    val createdVehicle: LiveData<IdentifiedVehicle?> = mutableCreatedVehicle

    private val mutableUpdatedVehicle: MutableLiveData<IdentifiedVehicle?> = MutableLiveData()
    val updatedVehicle: LiveData<IdentifiedVehicle?> = mutableUpdatedVehicle

    /**
     * Receives the Unit from a successful delete; observers react to the change itself, as the
     * value carries no data.
     */
    private val mutableVehicleDeleted: MutableLiveData<Unit?> = MutableLiveData()
    val vehicleDeleted: LiveData<Unit?> = mutableVehicleDeleted

    private val mutableVehiclesFirstPage: MutableLiveData<List<IdentifiedVehicle>?> = MutableLiveData()
    val vehiclesFirstPage: LiveData<List<IdentifiedVehicle>?> = mutableVehiclesFirstPage

    /**
     * When no customer is signed in, this returns before launching, so no progress Job starts and
     * no LiveData changes; the caller gets no signal. Update, delete and first-page work the same
     * way.
     */
    fun createVehicle(vehicle: Vehicle) {
        val login = this.flowbirdRepository.accountRepository.currentCustomer?.login
                ?: return

        ProgressBarJobUtils.manageProgressbarVisibility(viewModelScope.launch {
            val result = vehicleRepository.createVehicle(login, vehicle)
            if (result is HttpResult.Success)
                // A Success whose data is null posts nothing, so createdVehicle keeps whatever it
                // held before.
                result.data?.let { mutableCreatedVehicle.value = it }
            else if (result is HttpResult.Error)
                mutableCallError.value = result.parkeonApiError
        })
    }

    fun deleteVehicle(vehicleId:Int){
        val login = this.flowbirdRepository.accountRepository.currentCustomer?.login
            ?: return

        ProgressBarJobUtils.manageProgressbarVisibility(viewModelScope.launch {
            val result = vehicleRepository.deleteVehicle(login,vehicleId)
            if (result is HttpResult.Success)
                result.data?.let { mutableVehicleDeleted.value = it }
            else if (result is HttpResult.Error)
                mutableCallError.value = result.parkeonApiError
        })
    }

    fun getDefaultVehicleFromFirstPage(){
        val login = this.flowbirdRepository.accountRepository.currentCustomer?.login
            ?: return

        ProgressBarJobUtils.manageProgressbarVisibility(viewModelScope.launch {
            // Requests page 1 only; picking a default vehicle from that list is left to whoever
            // observes vehiclesFirstPage.
            val result = vehicleRepository.getVehicles(login,1)
            if (result is HttpResult.Success)
                result.data?.let { mutableVehiclesFirstPage.value = it }
            else if (result is HttpResult.Error)
                mutableCallError.value = result.parkeonApiError
        })
    }

    fun updateVehicle(vehicle: IdentifiedVehicle) {
        val login = this.flowbirdRepository.accountRepository.currentCustomer?.login
                ?: return

        ProgressBarJobUtils.manageProgressbarVisibility(viewModelScope.launch {
            val result = vehicleRepository.updateVehicle(login, vehicle)
            if (result is HttpResult.Success)
                result.data?.let { mutableUpdatedVehicle.value = it }
            else if(result is HttpResult.Error)
                mutableCallError.value = result.parkeonApiError
        })
    }

    /**
     * Unlike the other methods, the customer is read inside the coroutine and needs a non-null
     * favourite country code, because the !! throws otherwise. The optional vehicle, null by
     * default, is forwarded to the repository unchanged.
     */
    fun getDuplicateVehicle(plate: String, vehicleName: String?, vehicle: IdentifiedVehicle? = null) {
        ProgressBarJobUtils.manageProgressbarVisibility(viewModelScope.launch {
            val country = this@AddVehicleViewModel.flowbirdRepository.accountRepository
                                  .currentCustomer?.favouriteCountryCode!!
            // Assigns the repository's result directly, null included, so this LiveData is cleared
            // rather than left stale when the lookup returns null.
            mutableDuplicateVehicle.value =
                    vehicleRepository.getDuplicateVehicle(country, plate, vehicleName, vehicle)
        })
    }
}
