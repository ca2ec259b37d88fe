/*
 * Keeps a parking reservation's state in LiveData: the selected Pos, start and end times, and
 * reservation mode. posData and reservationMode are read-only views, and only setPos and
 * setReservationMode change them.
 */
package group.flowbird.mpp.model.offstreet.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import group.flowbird.mpp.model.pojo.map.pos.Pos
import java.time.OffsetDateTime

class ParkReservationData(
    pos: Pos?,
    var startTimeData: MutableLiveData<OffsetDateTime>,
    var endTimeData: MutableLiveData<OffsetDateTime>,
    isReservationMode: Boolean,
    val reservationAction: (Pos) -> Unit
) {
    private val _posData = MutableLiveData(pos)
    val posData: LiveData<Pos?> = _posData

    private val _reservationMode = MutableLiveData(isReservationMode)
    val reservationMode: LiveData<Boolean> = _reservationMode

    /**
     * Assigns value directly, so callers must be on the main thread.
     */
    fun setPos(pos: Pos?) {
        _posData.value = pos
    }

    fun setReservationMode(isReservationMode: Boolean) {
        _reservationMode.value = isReservationMode
    }
}
