/*
 * Builds a parking order from the account's default parking order with a given ticket id and
 * passes it to the delegated parking confirmation, inside a coroutine whose job drives the
 * progress bar.
 */
package group.flowbird.mpp.viewModel.parkingmap

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.parking.domain.ParkingInteractor
import group.flowbird.mpp.parking.presentation.ParkingViewModelDelegate
import group.flowbird.mpp.parking.presentation.ParkingViewModelDelegateImpl
import group.flowbird.mpp.utils.ProgressBarJobUtils

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * Parking delegate methods come from ParkingViewModelDelegateImpl, which shares this repository.
 */
class VarioflexViewModel @Inject constructor(
    private val repository: FlowbirdRepository,
    parkingInteractor: ParkingInteractor,
) : ViewModel(), ParkingViewModelDelegate by ParkingViewModelDelegateImpl(
    parkingInteractor,
    repository,
) {
    fun orderCreate(ticketId: String) {
        // Brings manageProgressbarVisibility into scope for the launched job.
        with(ProgressBarJobUtils) {
            viewModelScope.launch {
                // The cast throws if the default order is null or not an Order, ending this
                // coroutine.
                val order = repository.accountRepository.getDefaultParkingOrder() as Order
                // The ticket id is set first, so confirmation receives the updated order.
                order.updateTicketId(ticketId)
                initParkingOrderConfirmation(order)
            }.manageProgressbarVisibility()
        }
    }
}
