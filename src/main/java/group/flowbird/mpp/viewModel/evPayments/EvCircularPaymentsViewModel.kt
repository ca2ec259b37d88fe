/*
 * Holds the EV charging screen's state as LiveData, each value backed by a private mutable field
 * that only this class writes. The circle's value moves the charging state between ready,
 * connected and time selection. createOrder sends the order in viewModelScope; on success it
 * switches to charging and raises the snackbar with the charging-started popup. The popup type and
 * the snackbar flag work as a pair, and showPopup sets the type before showing.
 */
package group.flowbird.mpp.viewModel.evPayments

import android.content.Context
import android.location.Location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.enumeration.ComposablePopupTypes
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.map.pos.ChargingPoint
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.parking.domain.ParkingInteractor
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.views.compose.ev.ChargingStates
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * State of the EV charging screen: the charging state shown on the main button, the duration
 * picked on the circle, the notification snackbar and the charging order sent for the picked
 * duration.
 */
class EvCircularPaymentsViewModel @Inject constructor(
    private val repository: FlowbirdRepository,
    private val parkingInteractor: ParkingInteractor
) : ViewModel() {

    private val mutableSnackBarState = MutableLiveData(false)
    val snackBarStateLiveData: LiveData<Boolean> = mutableSnackBarState

    /** Showing the snackbar is setting this to true; it hides itself by setting it back. */
    var snackBarState: Boolean
        get() = mutableSnackBarState.value == true
        set(value) {
            mutableSnackBarState.value = value
        }

    /**
     * Starts as INFO_POPUP, and the snackbar shows that type until showPopup changes it.
     */
    private val mutablePopup = MutableLiveData(ComposablePopupTypes.INFO_POPUP)
    val popup: LiveData<ComposablePopupTypes> = mutablePopup

    private val mutableChargingState = MutableLiveData(ChargingStates.SOCKET_READY)
    val chargingState: LiveData<ChargingStates> = mutableChargingState

    private val mutableSelectedValue = MutableLiveData(0f)
    val selectedValue: LiveData<Float> = mutableSelectedValue

    /**
     * Null until the first order completes; every later result, error or success, replaces it.
     */
    private val mutableOrderResult = MutableLiveData<HttpResult<OrderConfirmationJson>?>()
    val orderResult: LiveData<HttpResult<OrderConfirmationJson>?> = mutableOrderResult

    fun setChargingState(state: ChargingStates) {
        // LiveData.setValue must run on the main thread. createOrder calls this from
        // viewModelScope, which runs on the main dispatcher.
        mutableChargingState.value = state
    }

    fun showPopup(popup: ComposablePopupTypes) {
        mutablePopup.value = popup
        // The type is set first, so observers of the snackbar flag already read the new type when
        // the flag turns true.
        snackBarState = true
    }

    /**
     * Turning the circle away from zero moves a ready socket to the time selection; back to zero
     * returns to the ready state.
     */
    fun onValueChanged(value: Float) {
        // The value is stored in every state, including while charging, where it changes no state.
        mutableSelectedValue.value = value
        val state = mutableChargingState.value
        // From SOCKET_READY or SOCKET_CONNECTED, a value of 15f gives TIME_SELECTION. Going back
        // to 0f from TIME_SELECTION gives SOCKET_READY, also when the selection was started from
        // SOCKET_CONNECTED.
        if (value > 0f && (state == ChargingStates.SOCKET_READY || state == ChargingStates.SOCKET_CONNECTED)) {
            setChargingState(ChargingStates.TIME_SELECTION)
        } else if (value == 0f && state == ChargingStates.TIME_SELECTION) {
            setChargingState(ChargingStates.SOCKET_READY)
        }
    }

    /**
     * Sends the charging order for the picked duration on the charging point. A success starts
     * the charging and announces it; an error is kept for the screen to offer a retry.
     */
    fun createOrder(
        pos: Pos,
        vehicle: IdentifiedVehicle,
        location: Location,
        duration: String,
        chargingPoint: ChargingPoint,
        context: Context,
        uiParams: UiParams
    ) {
        // Brings ProgressBarJobUtils into scope so its manageProgressbarVisibility extension can
        // be applied to the Job that launch returns.
        with(ProgressBarJobUtils) {
            viewModelScope.launch {
                // Every order sent here uses isForce false and ORDER_CLASS_NAME as its class name.
                val result = parkingInteractor.initEvCharging(
                    pos = pos,
                    vehicle = vehicle,
                    currentLocation = location,
                    currentDuration = duration,
                    isForce = false,
                    evChargingPoint = chargingPoint,
                    className = ORDER_CLASS_NAME
                )
                // Stored before any state change, so an observer of orderResult sees every result.
                // Only a Success moves the state to CHARGING.
                mutableOrderResult.value = result
                if (result is HttpResult.Success) {
                    setChargingState(ChargingStates.CHARGING)
                    showPopup(ComposablePopupTypes.CHARGING_STARTED_POPUP)
                }
            }.manageProgressbarVisibility()
        }
    }

    companion object {
        private const val ORDER_CLASS_NAME = "ParkingTicketOrder"
    }
}
