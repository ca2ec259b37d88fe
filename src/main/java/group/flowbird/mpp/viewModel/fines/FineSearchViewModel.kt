/*
 * Backs the fine search screen by showing the favourite vehicle, creating a fine order and loading
 * park facilities. Each request runs in a coroutine in viewModelScope, and its HttpResult is later
 * written to its own MutableLiveData. Callers should observe that LiveData, because the methods
 * return nothing. The payment time tracker is stored on the shared analytics repository, so it
 * reaches code beyond this ViewModel.
 */
package group.flowbird.mpp.viewModel.fines

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.order.OrderModel
import group.flowbird.mpp.model.pojo.searchFields.ParkFacility
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle
import group.flowbird.mpp.repository.FineRepository
import group.flowbird.mpp.repository.VehicleRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.InitUtils
import group.flowbird.mpp.utils.analytics.PaymentTimeTracker
import javax.inject.Inject
import kotlinx.coroutines.launch

class FineSearchViewModel @Inject constructor(
    vehicleRepository: VehicleRepository,
    private val fineRepository: FineRepository,
    private val flowbirdRepository: FlowbirdRepository
) : ViewModel() {

    /**
     * Passed straight through from the vehicle repository, so it emits whatever that LiveData
     * emits. The repository itself is not kept as a field.
     */
    val favoriteVehicle: LiveData<LocalVehicle> = vehicleRepository.favoriteVehicleLiveData

    val fineOrderCreateResult = MutableLiveData<HttpResult<OrderModel>>()

    /**
     * Each call launches a separate coroutine, so overlapping calls can finish in any order, and
     * the last one to finish sets the value.
     */
    fun fineOrderCreate(fineId: String, vehiclePlate: String, vehicleCountryCode: String, parkFacilityId: String) {
        viewModelScope.launch {
            // The four identifiers are wrapped by InitUtils into an empty fine order XML before
            // the repository call.
            fineOrderCreateResult.value = fineRepository.fineOrderCreate(InitUtils.initEmptyFineOrderXML(fineId, vehiclePlate, vehicleCountryCode, parkFacilityId))
        }
    }

    /**
     * The list inside a result may be null, so observers must handle that even on success.
     */
    val parkFacilityWithFPSPaymentResult = MutableLiveData<HttpResult<List<ParkFacility>?>>()

    fun getParkFacilityWithFPSPayment() {
        viewModelScope.launch {
            parkFacilityWithFPSPaymentResult.value = fineRepository.getParkFacilityWithFPSPayment()
        }
    }

    /**
     * Overwrites any earlier tracker on the shared analytics repository.
     */
    fun initPaymentTimeTracker(tracker: PaymentTimeTracker){
        flowbirdRepository.analyticsRepository.paymentTimeTracker = tracker
    }

}
