package group.flowbird.mpp.parking.presentation

import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.customer.UserTypeCategory
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.pojo.backup.AccountNotificationData
import group.flowbird.mpp.repository.CustomerRepository
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.parking.data.repository.model.ParkingOptions
import group.flowbird.mpp.parking.domain.ParkingInteractor
import group.flowbird.mpp.parking.domain.ParkingOrderResult
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.utils.formatToServerPattern
import group.flowbird.mpp.utils.getCurrentUTC
import java.time.LocalDateTime
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ParkingViewModelDelegateImpl(
        private val interactor: ParkingInteractor,
        private val repository: FlowbirdRepository
): ParkingViewModelDelegate, ViewModel() {

    private val orderResultChannel = Channel<ParkingOrderResult>(Channel.BUFFERED)
    private val errorChannel = Channel<ParkeonApiError>(Channel.BUFFERED)

    override val requestError: Flow<ParkeonApiError> = errorChannel.receiveAsFlow()

    override fun initParking(
            pos: Pos,
            vehicle: IdentifiedVehicle?,
            location: Location?,
            force: Boolean
    ) {
        with(ProgressBarJobUtils) {
            viewModelScope.launch {
                val result = interactor.initParking(pos, vehicle, location, force)
                orderResultChannel.send(result)
            }.manageProgressbarVisibility()
        }
    }

    override fun initDuplicateTicketParking(
            pos: Pos,
            vehicle: IdentifiedVehicle,
            location: Location?,
            force: Boolean
    ) {
        with(ProgressBarJobUtils) {
            viewModelScope.launch {
                val result = interactor.initDuplicateTicketParking(pos, vehicle, location, force)
                orderResultChannel.send(result)
            }.manageProgressbarVisibility()
        }
    }

    override val parkingOrderResult: Flow<ParkingOrderResult>
        get() = orderResultChannel.receiveAsFlow()

    override fun handleParkingOptions(
            isForce: Boolean,
            noParkingRightsCheck: Boolean,
            pos: Pos?
    ) {
        with(ProgressBarJobUtils) {
            viewModelScope.launch {
                val result = interactor.handleParkingOptions(isForce, noParkingRightsCheck, pos)
                orderResultChannel.send(result)
            }.manageProgressbarVisibility()
        }
    }

    override val parkingOptions: Flow<ParkingOptions>
        get() = interactor.subscribeParkingOptions().filterNotNull()

    override val selectedParkingOptions: Flow<ParkingOptions>
        get() = interactor.subscribeSelectedParkingOptions().filterNotNull()

    override fun initParkingBySpace(
            order: Order,
            startTime: String?,
            space: String?,
            noParkingRightsCheck: Boolean
    ) {
        with(ProgressBarJobUtils) {
            viewModelScope.launch {
                val result = interactor.initParkingOptions(order, startTime, space, noParkingRightsCheck)
                when(result) {
                    is HttpResult.Success -> {
                        handleParkingOptions(false)
                    }
                    is HttpResult.Error -> errorChannel.send(result.parkeonApiError)
                }
            }.manageProgressbarVisibility()
        }
    }

    override fun initParkingOrderConfirmation(
            order: Order,
            forceCreation: Boolean,
            noParkingRightsCheck: Boolean
    ) {
        with(ProgressBarJobUtils) {
            viewModelScope.launch {
                val result = interactor.initParkingOrderConfirmation(order, forceCreation, noParkingRightsCheck)
                orderResultChannel.send(result)
            }.manageProgressbarVisibility()
        }
    }

    override fun setUserTypeCategory(category: UserTypeCategory) {
        with(ProgressBarJobUtils) {
            viewModelScope.launch {
                val customer = repository.accountRepository.getCurrentCustomer() ?: return@launch
                val apiResult = BaseRepository.safeApiCall {
                    Rest.patchCustomerReminders(
                            customer,
                            CustomerRepository().getNotificationsChanges(customer)
                                .copy(defaultUserTypeCategory = category.category)
                            )
                }
                when (apiResult) {
                    is HttpResult.Success -> {
                        customer.updateDefaultUserTypeCategory(category.category)
                        repository.accountRepository.setCurrentCustomer(customer)
                        updateParkingOptions(getCurrentUTC(), false)
                    }
                    is HttpResult.Error -> errorChannel.send(apiResult.parkeonApiError)
                }
            }.manageProgressbarVisibility()
        }
    }

    override fun updateParkingOptions(
            startTime: LocalDateTime?,
            noParkingRightsCheck: Boolean
    ) {
        (repository.accountRepository.getDefaultParkingOrder() as? Order)?.let {
            requestParkingOptions(
                    order = it,
                    startTime = startTime?.let { dateTime -> formatToServerPattern(dateTime) },
                    noParkingRightsCheck = noParkingRightsCheck
            )
        }
    }

    private fun requestParkingOptions(
            order: Order,
            startTime: String?,
            noParkingRightsCheck: Boolean
    ) {
        with(ProgressBarJobUtils) {
            viewModelScope.launch {
                val result = interactor.initParkingOptions(order, startTime, null, true)
                when(result) {
                    is HttpResult.Success -> {
                        handleParkingOptions(
                                false,
                                noParkingRightsCheck
                        )
                    }
                    is HttpResult.Error -> errorChannel.send(result.parkeonApiError)
                }
            }.manageProgressbarVisibility()
        }
    }
}
