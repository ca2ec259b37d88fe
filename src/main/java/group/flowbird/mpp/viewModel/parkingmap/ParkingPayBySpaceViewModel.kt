/*
 * Drives the start-parking flow when the user supplies a space number rather than a position or a
 * vehicle. Every ParkingViewModelDelegate member is forwarded unchanged to a private
 * ParkingViewModelDelegateImpl, so the four flows exposed here are the ones that delegate instance
 * holds, read again on each access. The one added method, initParkingBySpace(space), takes the
 * account's default parking order, writes the space into it and hands it to the delegate's
 * by-space path. It returns nothing, so the exposed flows are the only outputs this class offers.
 */
package group.flowbird.mpp.viewModel.parkingmap

import android.location.Location
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.customer.UserTypeCategory
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.parking.data.repository.model.ParkingOptions
import group.flowbird.mpp.parking.domain.ParkingInteractor
import group.flowbird.mpp.parking.domain.ParkingOrderResult
import group.flowbird.mpp.parking.presentation.ParkingViewModelDelegate
import group.flowbird.mpp.parking.presentation.ParkingViewModelDelegateImpl
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * This class manages the "Start Parking" process when you know the space number, and not 
 * the exact location or a specific vehicle
 *
 * see [ParkingViewModelDelegateImpl]
 */
@HiltViewModel
class ParkingPayBySpaceViewModel @Inject constructor(
    private val repository: FlowbirdRepository,
    parkingInteractor: ParkingInteractor
) : ViewModel(), ParkingViewModelDelegate {

    /**
     * Built here rather than injected, so each ParkingPayBySpaceViewModel owns a separate delegate
     * and any state it keeps lives only as long as this ViewModel; the same repository passed to
     * it is also read directly by initParkingBySpace below.
     */
    private val delegate = ParkingViewModelDelegateImpl(parkingInteractor, repository)

    /**
     * see [ParkingViewModelDelegateImpl]
     */
    override val parkingOptions: Flow<ParkingOptions>
        get() = delegate.parkingOptions

    /**
     * see [ParkingViewModelDelegateImpl]
     */
    override val selectedParkingOptions: Flow<ParkingOptions>
        get() = delegate.selectedParkingOptions

    /**
     * see [ParkingViewModelDelegateImpl]
     */
    override val parkingOrderResult: Flow<ParkingOrderResult>
        get() = delegate.parkingOrderResult

    /**
     * see [ParkingViewModelDelegateImpl]
     */
    override val requestError: Flow<ParkeonApiError>
        get() = delegate.requestError

    /**
     * see [ParkingViewModelDelegateImpl]
     */
    override fun setUserTypeCategory(category: UserTypeCategory) = delegate.setUserTypeCategory(category)

    /**
     * see [ParkingViewModelDelegateImpl]
     */
    override fun handleParkingOptions(isForce: Boolean, noParkingRightsCheck: Boolean, pos: Pos?) = delegate.handleParkingOptions(isForce, noParkingRightsCheck, pos)

    /**
     * see [ParkingViewModelDelegateImpl]
     */
    override fun initParkingOrderConfirmation(order: Order, isForce: Boolean, noParkingRightsCheck: Boolean) = delegate.initParkingOrderConfirmation(order, isForce, noParkingRightsCheck)

    /**
     * see [ParkingViewModelDelegateImpl]
     */
    override fun updateParkingOptions(startTime: LocalDateTime?, noParkingRightsCheck: Boolean) = delegate.updateParkingOptions(startTime, noParkingRightsCheck)

    /**
     * see [ParkingViewModelDelegateImpl]
     */
    override fun initParkingBySpace(order: Order, startTime: String?, space: String?, noParkingRightsCheck: Boolean) = delegate.initParkingBySpace(order, startTime, space, noParkingRightsCheck)

    /**
     * see [ParkingViewModelDelegateImpl]
     */
    override fun initDuplicateTicketParking(pos: Pos, vehicle: IdentifiedVehicle, currentLocation: Location?, isForce: Boolean) = delegate.initDuplicateTicketParking(pos, vehicle, currentLocation, isForce)

    /**
     * see [ParkingViewModelDelegateImpl]
     */
    override fun initParking(pos: Pos, vehicle: IdentifiedVehicle?, currentLocation: Location?, isForce: Boolean) = delegate.initParking(pos, vehicle, currentLocation, isForce)

    // --------------------------------------------------------------------------------------------
    // # DEDICATED FOR "START PARKING BY SPACE" FEATURE
    // --------------------------------------------------------------------------------------------
    /**
     * Start parking by space, using the default parking order
     */
    fun initParkingBySpace(space: String) {
        // The hard cast requires the default parking order to be a non-null Order; anything else
        // makes this line throw, unlike StatusListViewModel, which uses a safe cast and skips its
        // update instead.
        val order = repository.accountRepository.defaultParkingOrder as Order
        // Writes the space onto the same order reference the repository returned before it is
        // handed on, so the delegate receives an order that already carries the space as well as
        // the separate space argument.
        order.updateSpace(space)
        // Resolves to this class's four-argument override, which forwards to the delegate;
        // startTime is left out, so the default declared on ParkingViewModelDelegate applies, and
        // noParkingRightsCheck is fixed at false, so callers of this overload cannot change it.
        initParkingBySpace(
            order = order,
            space = space,
            noParkingRightsCheck = false
        )
    }
}
