/*
 * Backs the user-type selector: selectUserType writes the chosen type's id and label onto the
 * account's default parking order, passes the type to the parking interactor, and then asks the
 * delegate to handle parking options. Those three steps run in that order inside a coroutine on
 * viewModelScope, so the options request always follows both updates. Every other
 * ParkingViewModelDelegate member is forwarded unchanged to a private
 * ParkingViewModelDelegateImpl, whose flows are the outputs screens observe. The interactor is
 * shared between the delegate and selectUserType, which calls it directly rather than through the
 * delegate.
 */
package group.flowbird.mpp.viewModel.parkingmap

import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.customer.UserTypeCategory
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.parking.data.repository.model.ParkingOptions
import group.flowbird.mpp.parking.data.repository.model.UserType
import group.flowbird.mpp.parking.domain.ParkingInteractor
import group.flowbird.mpp.parking.domain.ParkingOrderResult
import group.flowbird.mpp.parking.presentation.ParkingViewModelDelegate
import group.flowbird.mpp.parking.presentation.ParkingViewModelDelegateImpl
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

// ------------------------------------------------------------------------------------------------
// # DEFINE A DEDICATED IMPL TO TRIGGER STATUS LIST FLOW BY USER TYPE
// ------------------------------------------------------------------------------------------------
@HiltViewModel
class StatusListViewModel @Inject constructor(
    private val repository: FlowbirdRepository,
    private val parkingInteractor: ParkingInteractor
) : ViewModel(), ParkingViewModelDelegate {

    /**
     * Built from the same parkingInteractor that selectUserType calls directly, so the selection
     * made there goes to the interactor instance this delegate was constructed with; each
     * StatusListViewModel has its own delegate.
     */
    private val delegate = ParkingViewModelDelegateImpl(parkingInteractor, repository)

    // --------------------------------------------------------------------------------------------
    // # USER TYPE METHODS
    // --------------------------------------------------------------------------------------------
    /**
     * Select user type from SELECTOR
     */
    fun selectUserType(
        userType: UserType,
        noParkingRightsCheck: Boolean = false
    ) {
        // Runs in viewModelScope, so selectUserType returns at once and the steps below are
        // cancelled if the ViewModel is cleared before they finish; callers cannot assume options
        // have been requested when it returns.
        viewModelScope.launch {
            // A safe cast follows: when the default order is null or not an Order, the status
            // update is skipped without error, yet the interactor call and the options request
            // below still run.
            val order = repository.accountRepository.defaultParkingOrder

            (order as? Order)?.updateStatus(
                userType.id,
                userType.label
            )

            // ---------------
            // Process business logic
            parkingInteractor.selectUserType(userType)

            // Calls this class's override, which forwards to the delegate, and runs only after the
            // order status and the interactor have both been updated; pos is omitted, taking the
            // interface default, and isForce is fixed at false.
            handleParkingOptions(isForce = false, noParkingRightsCheck = noParkingRightsCheck)
        }
    }

    // --------------------------------------------------------------------------------------------
    // # EXPOSE FLOWS FROM IMPL DELEGATE
    // --------------------------------------------------------------------------------------------
    /**
     * Expose [ParkingViewModelDelegateImpl.parkingOptions]
     */
    override val parkingOptions: Flow<ParkingOptions>
        get() = delegate.parkingOptions

    /**
     * Expose [ParkingViewModelDelegateImpl.parkingOrderResult]
     */
    override val parkingOrderResult: Flow<ParkingOrderResult>
        get() = delegate.parkingOrderResult

    /**
     * Expose [ParkingViewModelDelegateImpl.requestError]
     */
    override val requestError: Flow<ParkeonApiError>
        get() = delegate.requestError

    /**
     * Expose [ParkingViewModelDelegateImpl.selectedParkingOptions]
     */
    override val selectedParkingOptions: Flow<ParkingOptions>
        get() = delegate.selectedParkingOptions

    // --------------------------------------------------------------------------------------------
    // # EXPOSE DEDICATED FROM IMPL DELEGATE
    // --------------------------------------------------------------------------------------------
    /**
     * Expose [ParkingViewModelDelegateImpl.setUserTypeCategory]
     */
    override fun setUserTypeCategory(category: UserTypeCategory) = delegate.setUserTypeCategory(category)

    /**
     * Expose [ParkingViewModelDelegateImpl.handleParkingOptions]
     */
    override fun handleParkingOptions(isForce: Boolean, noParkingRightsCheck: Boolean, pos: Pos?) = delegate.handleParkingOptions(isForce, noParkingRightsCheck, pos)

    /**
     * Expose [ParkingViewModelDelegateImpl.updateParkingOptions]
     */
    override fun updateParkingOptions(startTime: LocalDateTime?, noParkingRightsCheck: Boolean) = delegate.updateParkingOptions(startTime, noParkingRightsCheck)

    /**
     * Expose [ParkingViewModelDelegateImpl.initParkingOrderConfirmation]
     */
    override fun initParkingOrderConfirmation(order: Order, isForce: Boolean, noParkingRightsCheck: Boolean) = delegate.initParkingOrderConfirmation(order, isForce, noParkingRightsCheck)

    /**
     * Expose [ParkingViewModelDelegateImpl.initParkingBySpace]
     */
    override fun initParkingBySpace(order: Order, startTime: String?, space: String?, noParkingRightsCheck: Boolean) = delegate.initParkingBySpace(order, startTime, space, noParkingRightsCheck)

    /**
     * Expose [ParkingViewModelDelegateImpl.initDuplicateTicketParking]
     */
    override fun initDuplicateTicketParking(pos: Pos, vehicle: IdentifiedVehicle, currentLocation: Location?, isForce: Boolean) = delegate.initDuplicateTicketParking(pos, vehicle, currentLocation, isForce)

    /**
     * Expose [ParkingViewModelDelegateImpl.initParking]
     */
    override fun initParking(pos: Pos, vehicle: IdentifiedVehicle?, currentLocation: Location?, isForce: Boolean) = delegate.initParking(pos, vehicle, currentLocation, isForce)
}
