/*
 * Holds the shared state for confirming a parking order at a chosen door: the initial order read
 * once at construction, the selected door, and the latest confirmation state. The screen selects a
 * door, then a subclass calls confirmParkbeeOrder. Each state emitted by the repository's flow
 * replaces orderConfirmationDataState until resetState sets it back to null.
 */
package group.flowbird.mpp.viewModel.parkbee

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.map.pos.Doors
import group.flowbird.mpp.repository.parkbee.ParkbeeSessionRepository
import group.flowbird.mpp.rest.DataState
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class BaseParkbeeViewModel(
    repository: FlowbirdRepository,
    protected val parkbeeSessionRepository: ParkbeeSessionRepository
) : ViewModel() {

    /**
     * Exposed as read-only LiveData but backed by MutableLiveData, which this class casts back to
     * write; null means no confirmation since creation or the last reset.
     */
    val orderConfirmationDataState: LiveData<DataState<OrderConfirmationJson>?> = MutableLiveData(null)
    val selectedDoor: LiveData<Doors?> = MutableLiveData(null)
    /**
     * Read once at construction; the cast throws if the account repository returns null or another
     * type.
     */
    val initialOrder: LiveData<OrderConfirmationJson> =
        MutableLiveData(repository.accountRepository.getOrderConfirmation() as OrderConfirmationJson)

    /**
     * Does nothing unless both a door with an id is selected and the initial order has a short id.
     */
    protected fun confirmParkbeeOrder(billingAccountId: String? = null, isStart: Boolean = false) {
        val orderId = initialOrder.value?.shortId
        val platform = initialOrder.value?.platform
        val door = selectedDoor.value
        if (door?.doorId != null && orderId != null) {
            // Emissions are collected in viewModelScope and stop when the ViewModel is cleared.
            viewModelScope.launch {
                parkbeeSessionRepository.confirmParkbeeOrder(
                    orderId,
                    door.doorId,
                    platform,
                    billingAccountId,
                    isStart
                ).onEach { newState ->
                    (orderConfirmationDataState as MutableLiveData).value = newState
                }.launchIn(viewModelScope)
            }
        }
    }

    fun resetState() {
        (orderConfirmationDataState as MutableLiveData).value = null
    }

    fun selectDoor(door: Doors?) {
        (selectedDoor as MutableLiveData).value = door
    }
}
