/*
 * Provides the picker for an optional end time. Its selected date lives in a local field, and its
 * initUI and updateUI do nothing. The caller seeds tmpDate through updateData, then calls
 * displayDateTimePickerDialog to open a DateTimePickerDialog with a preselected time. The dialog's
 * type comes from pickerType, which depends on whether maxDateTime falls on today. isValidDate
 * checks each picked date against minDateTime and maxDateTime and reports a rejection through
 * showError.
 */
package group.flowbird.mpp.viewInitializers

import android.view.View
import androidx.fragment.app.FragmentManager
import group.flowbird.mpp.R
import group.flowbird.mpp.dialogs.DateTimePickerDialog
import group.flowbird.mpp.utils.utcToTimeZone
import group.flowbird.mpp.views.BaseParkingDateTimePicker
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class OptionalEndTimeViewInitializer(parentView: View?,
                                     fragmentManger:FragmentManager,
                                     minDateTime: Date,
                                     private val maxDateTime: Date? = null,
                                     timeZone:TimeZone,
                                     uiParams: UiParams,
                                     listener: ParkingDateTimePickerListener?
) : BaseParkingDateTimePicker(parentView,R.id.rvDetails,fragmentManger,uiParams,timeZone,minDateTime,listener)
{
    /**
     * Kept as a property so displayDateTimePickerDialog can show the dialog with it.
     */
    private val fragmentManager=fragmentManger

    private var _selectedDate: Date? = null

    /**
     * Reads and writes only _selectedDate, so the value is null until something assigns it.
     */
    override var selectedDate: Date?
        get() = _selectedDate
        set(value) {_selectedDate = value}

    fun displayDateTimePickerDialog() {
        // Preselect one minute after the start when the current value equals it
        val minDateTimeDate = if (tmpDate != null && tmpDate!!.time == minDateTime.time) {
            // Example: tmpDate and minDateTime both at 10:00:00.000 give 10:01:00.000 in
            // milliseconds.
            minDateTime.time + (60 * 1000)
        } else {
            // An unset tmpDate passes null as the preselected time.
            tmpDate?.time
        }
        DateTimePickerDialog(
            pickerType,
            this,
            minDateTimeDate,
            null,
            null,
            null,
            null
        ).show(fragmentManager, DateTimePickerDialog::class.java.name)
    }

    override val pickerType: DateTimePickerDialog.PickerType
        get() {
            // maxDateTime is shifted into the device's default zone, and only its day of year is
            // compared with now. A different day gives Full and the same day gives TimeOnly; with
            // no maxDateTime the type is Full.
            return maxDateTime?.let {
                val calendarEnd = Calendar.getInstance()
                calendarEnd.time = it.utcToTimeZone(TimeZone.getDefault())
                if (calendarEnd.get(Calendar.DAY_OF_YEAR) != Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) {
                    DateTimePickerDialog.PickerType.Full
                } else {
                    DateTimePickerDialog.PickerType.TimeOnly
                }
            }?: DateTimePickerDialog.PickerType.Full
        }

    /**
     * Accepts strictly after minDateTime and up to maxDateTime inclusive; without maxDateTime there
     * is no upper cap.
     */
    override fun isValidDate(date: Date): Boolean {
        // The checks run in order: below min gives the past-date message, above max gives the
        // max-reached message, equal to min gives the equal-start message. Example: with min 10:00
        // and max 12:00, picking 9:59, 12:01 or 10:00 is rejected and 12:00 is accepted. Dates are
        // compared as they are, with no time-zone conversion.
        return if (date >= this.minDateTime) {
            if (this.maxDateTime != null && date > this.maxDateTime) {
                showError(R.string.parkings_create_ticket_duration_choice_recurrent_ticket_max_date_reached)
                false
            } else {
                if (date == this.minDateTime) {
                    showError(R.string.parking_duration_precise_end_time_choose_equal_start_time_message)
                    false
                } else {
                    true
                }
            }
        } else {
            showError(R.string.parkings_create_ticket_duration_choice_pay_by_advance_past_date_message)
            false
        }
    }


    override fun initUI() {
    }


    fun updateData(selectedDate: Date?) {
        // A null argument falls back to minDateTime, so the next dialog preselects one minute
        // after it.
        tmpDate = selectedDate ?: this.minDateTime
    }

    override fun updateUI() {
    }
}
