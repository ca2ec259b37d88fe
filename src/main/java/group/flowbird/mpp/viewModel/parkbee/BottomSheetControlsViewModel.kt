/*
 * Lets a bottom sheet pick reservation start and end times through a date-time picker and writes
 * them back into the shared ParkReservationData LiveData. The init block builds the picker helper
 * from the current start and end values, so both must be set beforehand. The pick methods open the
 * dialog, and the helper's listener pushes both times back.
 */
package group.flowbird.mpp.viewModel.parkbee

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import group.flowbird.mpp.helpers.TimePikerDialogHelper
import group.flowbird.mpp.model.offstreet.models.ParkReservationData
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

import java.time.OffsetDateTime
import java.time.ZoneId

class BottomSheetControlsViewModel(
    data: ParkReservationData,
    private val uiParams: UiParams
) : ViewModel() {

    private val reservationData = data

    val posData: LiveData<Pos> = data.posData
    private lateinit var timePikerDialogHelper: TimePikerDialogHelper

    init {
        // The non-null assertions throw during construction if either time is unset, and the cast
        // requires each LiveData to hold an OffsetDateTime.
        val time = data.startTimeData.value!! as OffsetDateTime
        val endTime = data.endTimeData.value!! as OffsetDateTime
        createTimePickerHelper(time, endTime)
    }

    private fun createTimePickerHelper(
        startTime: OffsetDateTime,
        endTime: OffsetDateTime,
    ) {
        timePikerDialogHelper = TimePikerDialogHelper(object :
            TimePikerDialogHelper.OnTimeSelectedListener {
            override fun onTimeChanged(startDateTime: OffsetDateTime, endDateTime: OffsetDateTime) {
                // Start and end are replaced together on every change, so observers may see the
                // new start before the new end arrives.
                reservationData.startTimeData.value = startDateTime
                reservationData.endTimeData.value = endDateTime
            }

            override fun onNoParkingAvailable() {
            }
        }, null, startTime = startTime, endTime = endTime, uiParams = uiParams)
    }

    fun pickEndTime(fragmentManager: FragmentManager) {
        // Uses now plus the configured default duration in hours only when the end time is null;
        // for example, 14:00 with a duration of 2 opens at 16:00.
        val dateTime = (reservationData.endTimeData.value ?: getCurrentTime(ZoneId.systemDefault()).plusHours(uiParams.reservationDefaultDuration)) as OffsetDateTime
        timePikerDialogHelper.showDateTimePicker(fragmentManager, dateTime) { cal ->
            timePikerDialogHelper.setEndTime(cal)
        }
    }

    fun pickStartTime(fragmentManager: FragmentManager) {
        val dateTime = (reservationData.startTimeData.value ?: getCurrentTime(ZoneId.systemDefault())) as OffsetDateTime
        timePikerDialogHelper.showDateTimePicker(fragmentManager, dateTime) { cal ->
            timePikerDialogHelper.setStartTime(cal)
        }
    }
}
