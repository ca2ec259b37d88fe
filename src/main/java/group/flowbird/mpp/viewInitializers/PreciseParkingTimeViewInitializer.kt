/*
 * Drives the precise end-time picker in incPreciseTime, which is shown only when the tariff list
 * has isEndTimeExpertModeActive set. updateData is the main entry point: it stores the tariff
 * list, switches the time zone, raises minDateTime, clamps tmpDate and refreshes maxEndTime and
 * visibility. minDateTime and maxEndTime are compared with dates passed through toUTC(timeZone),
 * while tmpDate is kept via utcToTimeZone in the picker's zone. pickerType uses the same same-day
 * test as the optional end-time picker.
 */
package group.flowbird.mpp.viewInitializers

import android.view.View
import androidx.fragment.app.FragmentManager
import group.flowbird.mpp.R
import group.flowbird.mpp.dialogs.DateTimePickerDialog
import group.flowbird.mpp.model.TarifList
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.toUTC
import group.flowbird.mpp.utils.utcToTimeZone
import group.flowbird.mpp.views.BaseParkingDateTimePicker
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.math.max

class PreciseParkingTimeViewInitializer(
    parentView: View,
    fragmentManger: FragmentManager,
    minDateTime: Date,
    uiParams: UiParams,
    listener: ParkingDateTimePickerListener?,
    tariffList: TarifList? = null)
    : BaseParkingDateTimePicker(parentView,R.id.incPreciseTime,fragmentManger,uiParams,TimeZone.getDefault(), // The time zone will be set by updateData function
        minDateTime, // The minimal dateTime will be set by updateData function
        listener){

    private var _selectedDate: Date? = null

    private var tarifList: TarifList? = tariffList
    /**
     * Taken from the constructor's tariff list and replaced on each updateData call.
     */
    private var maxEndTime: Date? = tarifList?.endTimeExpertModeMax

    override val pickerType: DateTimePickerDialog.PickerType
        get() {
            return maxEndTime?.let {
                val calendarEnd = Calendar.getInstance()
                calendarEnd.time = it.utcToTimeZone(TimeZone.getDefault())
                if (calendarEnd.get(Calendar.DAY_OF_YEAR) != Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) {
                    DateTimePickerDialog.PickerType.Full
                } else {
                    DateTimePickerDialog.PickerType.TimeOnly
                }
            }?: DateTimePickerDialog.PickerType.Full
        }
    override var selectedDate: Date?
        get() = _selectedDate
        set(value) {_selectedDate = value}

    override fun initUI() {
        labelView?.hint = DynamicViewUtils.getTranslatedText(layout?.context,R.string.parking_to_label)
        dateTimeView?.hint = DynamicViewUtils.getTranslatedText(layout?.context,R.string.parking_duration_precise_end_time_placeholder_label)
        updateUI()
    }


    override fun isValidDate(date: Date): Boolean {
        // Both bounds are inclusive once the picked date is converted. Example: with min 10:01 and
        // max 12:00, 10:01 and 12:00 pass, 10:00 gets the past-date message and 12:01 gets the
        // max-reached message.
        return if (date.toUTC(timeZone) >= this.minDateTime) {
            if (date.toUTC(timeZone) > this.maxEndTime!!) {
                showError(R.string.parkings_create_ticket_duration_choice_recurrent_ticket_max_date_reached)
                false
            } else {
                //Validation Succeeded
                true
            }
        } else {
            showError(R.string.parkings_create_ticket_duration_choice_pay_by_advance_past_date_message)
            false
        }
    }

    fun updateData(
        tarifList: TarifList?,
        payByAdvanceDate: Date? = null,
        paidEndTime: Date? = null
    ) {
        this.tarifList = tarifList

        // A tariff list without a time zone keeps the current zone.
        tarifList?.timeZone?.let { timeZone = TimeZone.getTimeZone(it) }
        // The new floor is the latest of the pay-by-advance date, the paid end time (missing
        // values count as 0) and the current minimum plus one minute. Example: current min 10:00
        // with pay-by-advance 10:30 gives 10:30, and with 9:00 gives 10:01. Because it builds on
        // the current minDateTime, each call moves the floor forward by at least one minute.
        minDateTime = Date(max(max(payByAdvanceDate?.time ?: 0L,paidEndTime?.time ?: 0L),this.minDateTime.time+ 60 * 1000))
        // A tmpDate earlier than the new floor is raised to it; a later one is kept.
        if (tmpDate!=null) {
            if (tmpDate!!.toUTC(timeZone) < minDateTime) {
                tmpDate=minDateTime.utcToTimeZone(timeZone)
            }
        }
        else {
            // With no earlier value, the picker starts at the floor.
            tmpDate=minDateTime.utcToTimeZone(timeZone)
        }
        // A null tariff list clears the upper bound.
        maxEndTime = tarifList?.endTimeExpertModeMax
        updateUI()
    }

    override fun updateUI() {
        // Visible only with a tariff list whose isEndTimeExpertModeActive is true.
        layout?.visibility = if(tarifList!=null && tarifList!!.isEndTimeExpertModeActive) {
            View.VISIBLE
        }
        else {
            View.GONE
        }
    }
}
