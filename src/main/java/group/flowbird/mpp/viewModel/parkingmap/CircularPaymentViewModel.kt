/*
 * Fetches parking tariffs, extended tariffs and order-extension confirmations, and publishes each
 * result through its own LiveData, while passing every ParkingViewModelDelegate member on to a
 * delegate built from the same interactor and repository. Each network call runs in
 * viewModelScope, and its Job is handed to ProgressBarJobUtils. A success with non-null data
 * updates the matching LiveData, and every error goes to the single shared callError. The init
 * block also collects the delegate's selected parking options into tariffList, so that LiveData
 * holds whichever value arrived last, from getTariffs or from that flow.
 */
package group.flowbird.mpp.viewModel.parkingmap

import android.location.Location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.customer.UserTypeCategory
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.order.OrderModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.parking.data.repository.model.ParkingOptions
import group.flowbird.mpp.parking.data.repository.model.TariffGeneralInfo
import group.flowbird.mpp.parking.domain.ParkingInteractor
import group.flowbird.mpp.parking.domain.ParkingOrderResult
import group.flowbird.mpp.parking.presentation.ParkingViewModelDelegate
import group.flowbird.mpp.parking.presentation.ParkingViewModelDelegateImpl
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.ticketActions.hourly.OrderExtendData
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

import java.time.LocalDateTime

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class CircularPaymentViewModel @Inject constructor(
    private val repository: FlowbirdRepository,
    private val parkingInteractor: ParkingInteractor
) : ViewModel(), ParkingViewModelDelegate {

    /**
     * Built here rather than injected, and every override below forwards to it. It must be
     * declared above the init block, because the initializers run in source order and
     * selectedParkingOptions reads this field.
     */
    private val parkingDelegate = ParkingViewModelDelegateImpl(parkingInteractor, repository)

    /**
     * One error sink for all three calls, so an observer cannot tell which request failed.
     */
    private val _callErrordata = MutableLiveData<ParkeonApiError>()
    val callError: LiveData<ParkeonApiError> = _callErrordata

    private val _orderConfirmation = MutableLiveData<OrderConfirmationJson>()
    val orderConfirmation: LiveData<OrderConfirmationJson> = _orderConfirmation

    private val _tariffsListData = MutableLiveData<TariffGeneralInfo>()
    val tariffList: LiveData<TariffGeneralInfo> = _tariffsListData

    private val _extendTariffsListData = MutableLiveData<TariffGeneralInfo>()
    val extendTariffList: LiveData<TariffGeneralInfo> = _extendTariffsListData

    init {
        // Collected in viewModelScope, so collection stops when the view model is cleared, and
        // null emissions are dropped before they reach onEach.
        selectedParkingOptions
            .filterNotNull()
            .onEach { parkingOptions ->
                _tariffsListData.value = parkingOptions.userTypes.firstOrNull()?.tariffGeneralInfo
            }.launchIn(viewModelScope)
    }

    fun callOrderExtendWS(order: OrderModel, originalOrderId: String) {
        ProgressBarJobUtils.manageProgressbarVisibility(viewModelScope.launch() {
            when (val callServerResult =
                BaseRepository.safeApiCall {
                    Rest.callOrderExtendWSSuspend(
                        order = order, originalOrderId = originalOrderId
                    )
                }) {
                is HttpResult.Success -> {
                    // A success whose data is null leaves the previous confirmation in place and
                    // posts no error.
                    callServerResult.data?.let { _orderConfirmation.value = it }
                }
                is HttpResult.Error -> {
                    _callErrordata.value = callServerResult.parkeonApiError
                }
            }
        })
    }

    /**
     * Unlike callOrderExtendWS, this goes through the interactor, which already returns an
     * HttpResult.
     */
    fun getExtendedTariffs(parkFacilityId: String, posNumber: String, extendData: OrderExtendData) {
        ProgressBarJobUtils.manageProgressbarVisibility(viewModelScope.launch() {

            when (val callServerResult =
                parkingInteractor.getExtendedTariffs(parkFacilityId, posNumber, extendData)) {
                is HttpResult.Success -> {

                    // Goes to a separate LiveData from tariffList, so extension tariffs never
                    // overwrite the regular list.
                    callServerResult.data?.let { _extendTariffsListData.value = it }

                }
                is HttpResult.Error -> {
                    _callErrordata.value = callServerResult.parkeonApiError
                }
            }
        })
    }

    /**
     * maxParkingDate defaults to an empty string, while closestParkingDate has no default and may
     * be null; both are passed to the interactor unchanged.
     */
    fun getTariffs(
        facilityId: String,
        posId: String,
        userType: String,
        maxParkingDate: String? = "",
        closestParkingDate: String?
    ) {
        ProgressBarJobUtils.manageProgressbarVisibility(viewModelScope.launch() {

            when (val callServerResult = parkingInteractor.getTariffs(
                facilityId, posId, userType, maxParkingDate, closestParkingDate
            )) {
                is HttpResult.Success -> {

                    // Overwrites any value the init collector set, and the next emission of
                    // selectedParkingOptions can overwrite it in turn.
                    callServerResult.data?.let { _tariffsListData.value = it }

                }
                is HttpResult.Error -> {
                    _callErrordata.value = callServerResult.parkeonApiError
                }
            }
        })
    }

    /**
     * Changing the category happens in the delegate, and any resulting change shows up through the
     * option flows exposed below.
     */
    override fun setUserTypeCategory(category: UserTypeCategory) {
        parkingDelegate.setUserTypeCategory(category)
    }

    /**
     * Getters read the delegate's flows on each access instead of caching them, so every collector
     * sees the delegate's own stream.
     */
    override val selectedParkingOptions: Flow<ParkingOptions>
        get() = parkingDelegate.selectedParkingOptions
    override val parkingOptions: Flow<ParkingOptions>
        get() = parkingDelegate.parkingOptions
    override val parkingOrderResult: Flow<ParkingOrderResult>
        get() = parkingDelegate.parkingOrderResult
    override val requestError: Flow<ParkeonApiError>
        get() = parkingDelegate.requestError

    override fun initParking(
        pos: Pos,
        vehicle: IdentifiedVehicle?,
        currentLocation: Location?,
        isForce: Boolean
    ) {
        parkingDelegate.initParking(
            pos,
            vehicle,
            currentLocation,
            isForce
        )
    }

    /**
     * Unlike initParking, this requires a non-null vehicle.
     */
    override fun initDuplicateTicketParking(
        pos: Pos,
        vehicle: IdentifiedVehicle,
        currentLocation: Location?,
        isForce: Boolean
    ) {
        parkingDelegate.initDuplicateTicketParking(
            pos,
            vehicle,
            currentLocation,
            isForce
        )
    }

    /**
     * noParkingRightsCheck is passed through unchanged; any meaning it has is decided by the
     * delegate.
     */
    override fun initParkingOrderConfirmation(
        order: Order,
        isForce: Boolean,
        noParkingRightsCheck: Boolean
    ) {
        parkingDelegate.initParkingOrderConfirmation(
            order,
            isForce,
            noParkingRightsCheck
        )
    }

    override fun initParkingBySpace(
        order: Order,
        startTime: String?,
        space: String?,
        noParkingRightsCheck: Boolean
    ) {
        parkingDelegate.initParkingBySpace(order, startTime, space, noParkingRightsCheck)
    }

    /**
     * pos may be null here, unlike in the init methods above.
     */
    override fun handleParkingOptions(
        isForce: Boolean,
        noParkingRightsCheck: Boolean,
        pos: Pos?
    ) {
        parkingDelegate.handleParkingOptions(isForce, noParkingRightsCheck, pos)
    }

    /**
     * A null startTime is passed straight to the delegate.
     */
    override fun updateParkingOptions(startTime: LocalDateTime?, noParkingRightsCheck: Boolean) {
        parkingDelegate.updateParkingOptions(startTime, noParkingRightsCheck)
    }
}
