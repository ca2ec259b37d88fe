/*
 * Opens a pedestrian door for an order: the screen selects a door, then openDoor calls the door
 * repository and copies each emitted state into doorDataState. The caller supplies the order id,
 * and no stored order is read. resetState sets the state back to null so the next attempt starts
 * fresh.
 */
package group.flowbird.mpp.viewModel.parkbee

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.model.pojo.map.pos.Doors
import group.flowbird.mpp.repository.parkbee.PedestrianDoorRepository
import group.flowbird.mpp.rest.DataState
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PedestrianDoorSelectionViewModel @Inject constructor(
    private val pedestrianDoorRepository: PedestrianDoorRepository
) : ViewModel() {

    val selectedDoor: LiveData<Doors?> = MutableLiveData(null)
    /**
     * Null means no open request since creation or the last reset.
     */
    val doorDataState: LiveData<DataState<Unit>?> = MutableLiveData(null)

    /**
     * Does nothing when no door with an id is selected; accessCode may be null and is passed through as is.
     */
    fun openDoor(orderId: String, accessCode: String?) {
        val door = selectedDoor.value
        if (door?.doorId != null) {
            // Each call starts its own collection in viewModelScope; overlapping calls both write
            // doorDataState, so the last emission wins.
            viewModelScope.launch {
                pedestrianDoorRepository.openPedestrianDoor(
                    orderId,
                    door.doorId,
                    accessCode
                ).onEach { newState ->
                    (doorDataState as MutableLiveData).value = newState
                }.launchIn(viewModelScope)
            }
        }
    }

    fun resetState() {
        (doorDataState as MutableLiveData).value = null
    }

    fun selectDoor(door: Doors?) {
        (selectedDoor as MutableLiveData).value = door
    }
}
