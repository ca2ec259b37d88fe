/*
 * Backs the product list: when a product is picked, createOrderConfirmation copies its name, label
 * and start time onto the account's lttParkingOrder and asks the delegate to prepare an order
 * confirmation for it. All ParkingViewModelDelegate members are forwarded unchanged to a private
 * ParkingViewModelDelegateImpl, so the flows exposed here are those of that one delegate instance,
 * fetched again from it on every access. Control therefore runs from the selected product to the
 * order update, then through initParkingOrderConfirmation to the delegate. Nothing is returned, so
 * the exposed flows are the only outputs this class offers.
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
import group.flowbird.mpp.parking.data.repository.model.Product
import group.flowbird.mpp.parking.domain.ParkingInteractor
import group.flowbird.mpp.parking.domain.ParkingOrderResult
import group.flowbird.mpp.parking.presentation.ParkingViewModelDelegate
import group.flowbird.mpp.parking.presentation.ParkingViewModelDelegateImpl
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

// ------------------------------------------------------------------------------------------------
// # DEFINE A DEDICATED IMPL TO TRIGGER THE PRODUCT LIST FLOW
// ------------------------------------------------------------------------------------------------
@HiltViewModel
class ProductListViewModel @Inject constructor(
    private val repository: FlowbirdRepository,
    private val parkingInteractor: ParkingInteractor
) : ViewModel(), ParkingViewModelDelegate {

    /**
     * Each ProductListViewModel creates its own delegate from the injected interactor and
     * repository; the repository is also read directly by createOrderConfirmation, so the order it
     * updates comes from the same repository the delegate was given.
     */
    private val delegate = ParkingViewModelDelegateImpl(parkingInteractor, repository)

    // --------------------------------------------------------------------------------------------
    // # PRODUCT LIST METHODS
    // --------------------------------------------------------------------------------------------

    /**
     * Prepare the order confirmation directly from the selected product,
     * using the long-term ticket parking order
     */
    fun createOrderConfirmation(
        product: Product,
        noParkingRightsCheck: Boolean = false
    ) {
        // Read once into a local val so the null check below smart-casts it to a non-null order
        // for the rest of the block.
        val order = repository.accountRepository.lttParkingOrder
        // When there is no lttParkingOrder the call does nothing: the product is dropped, no
        // confirmation starts and this method emits nothing on requestError.
        if (order != null) {
            // Mutates the order in place before the confirmation call, so the delegate is handed
            // an order that already carries the chosen product; swapping these two steps would
            // hand over the order before the product is set.
            order.updateProduct(product.productName, product.productLabel, product.startTime)

            // Goes through this class's override to the delegate; isForce is omitted, so the
            // interface default is used, while noParkingRightsCheck is passed through from the
            // caller and is false unless the caller sets it.
            initParkingOrderConfirmation(
                order = order,
                noParkingRightsCheck = noParkingRightsCheck
            )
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
