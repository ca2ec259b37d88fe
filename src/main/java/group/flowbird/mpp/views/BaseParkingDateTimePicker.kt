package group.flowbird.mpp.views

import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentManager
import group.flowbird.mpp.R
import group.flowbird.mpp.dialogs.DateTimePickerDialog
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.resetSeconds
import group.flowbird.mpp.utils.toUTC
import group.flowbird.mpp.utils.utcToTimeZone
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Base class for the Date/Time pickers.
 * If a picked date time is not valid, the listener is not called and
 * a [DateTimePickerDialog] is opened again in the same [FragmentManager] asking for a new date time.
 */
abstract class BaseParkingDateTimePicker(
    parent: View?,
    layoutId: Int,
    fragmentManger: FragmentManager,
    val uiParams: UiParams,
    timeZone: TimeZone,
    minDateTime: Date,
    val listener: ParkingDateTimePickerListener?
) : DateTimePickerDialog.DateTimePickerCallback {

    interface ParkingDateTimePickerListener {
        /**
         * Will be called when a valid date time has been picked.
         */
        fun onDateTimePicked(newDate: Date?)
    }

    private val fragmentManager: FragmentManager = fragmentManger
    protected var minDateTime: Date = minDateTime

    /**
     * The currently selected date. Setting it also updates [tmpDate] and the UI.
     */
    open var selectedDate: Date? = minDateTime
        set(value) {
            field = value
            // tmpDate holds the same instant shifted into timeZone for the dialog and validity
            // checks, while selectedDate stays in UTC.
            tmpDate = if (field == null) null else field!!.utcToTimeZone(
                timeZone
            )
            updateUI()
        }

    protected var tmpDate: Date? = minDateTime.utcToTimeZone(timeZone)
    protected val layout = parent?.findViewById<View>(layoutId)
    protected val labelView = layout?.findViewById<TextView>(R.id.time_from_label)
    protected val dateTimeView = layout?.findViewById<TextView>(R.id.chosen_time)
    protected var timeZone: TimeZone = timeZone

    init {
        layout?.findViewById<AppCompatImageView>(R.id.item_icon)?.let {
            it.applyTintColorOnImageView(uiParams.themeColor)
        }
        labelView?.applyTextColor(uiParams.inputHintTextColor)
        dateTimeView?.applyTextColor(uiParams.mainTextColor)
        layout?.setOnClickListener {
            onLayoutClicked(it)
        }
        initUI()
    }

    /**
     * Will open a new dialog in order to select the date/time
     */
    private fun showPicker(pickerType: DateTimePickerDialog.PickerType) {
        // The dialog opens at the last picked or shifted time, so a rejected pick reopens where
        // the user left off.
        DateTimePickerDialog(
            pickerType, this, tmpDate?.time, null, null, null, null
        ).show(fragmentManager, DateTimePickerDialog::class.java.name)
    }

    private fun toValidUtc(pickedDate: Date?): Date? {
        // Validation runs on the zone-shifted value; only a valid one is converted back to UTC.
        return if (pickedDate != null && isValidDate(pickedDate)) {
            pickedDate.toUTC(
                timeZone
            )
        } else {
            null
        }
    }

    private fun onLayoutClicked(view: View) {
        showPicker(this.pickerType)
    }

    /**
     * Shows the [date] in the picker's time zone.
     * Dates of the current day are shown as the "today" label followed by the time.
     */
    protected fun applyDate(date: Date?) {
        // Cleared first so a null date leaves the field empty instead of showing a stale value.
        dateTimeView?.text = null

        if (date != null) {
            val formattedDate = date.utcToTimeZone(this.timeZone)
            val calNow = Calendar.getInstance(timeZone)
            val calDest = Calendar.getInstance(timeZone)
            calDest.time = formattedDate

            // Compares calendar fields in the picker's zone, so "today" follows that zone rather
            // than the device zone.
            val sameDayOfYear = calDest[Calendar.YEAR] == calNow[Calendar.YEAR] &&
                calDest[Calendar.MONTH] == calNow[Calendar.MONTH] &&
                calDest[Calendar.DAY_OF_MONTH] == calNow[Calendar.DAY_OF_MONTH]

            if (sameDayOfYear) {
                val todayFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
                dateTimeView?.text = String.format(
                    Locale.getDefault(), "%s %s",
                    DynamicViewUtils.getTranslatedText(
                        layout?.context, R.string.parkings_history_today_label, ""
                    )?.toString(),
                    todayFormat.format(formattedDate)
                )
            } else {
                // Dates on other days include month, day and weekday before the time, formatted in
                // the device locale.
                val todayFormat = SimpleDateFormat("MMM dd E HH:mm", Locale.getDefault())
                dateTimeView?.text = todayFormat.format(formattedDate)
            }


        }

    }

    /**
     * Check if the [date] is a valid date.
     * This function should be overridden for adding more logic
     */
    protected open fun isValidDate(date: Date): Boolean {
        // Both sides are shifted into timeZone, so the comparison works in the same representation
        // as tmpDate.
        return date >= minDateTime.utcToTimeZone(timeZone)
    }

    override fun onDateTimePicked(timestamp: Long?) {
        timestamp?.let {
            // Seconds are dropped so the chosen minute compares cleanly against minDateTime.
            tmpDate = Date(it.resetSeconds())
            // The selectedDate setter also refreshes tmpDate and calls updateUI, so it is only
            // assigned for a valid pick.
            val validDate = toValidUtc(tmpDate)
            if (validDate != null) {
                selectedDate = validDate
                applyDate(selectedDate)
                listener?.onDateTimePicked(selectedDate)
            } else {
                // The listener is not called on an invalid pick. The dialog reopens at the
                // rejected pick, and the previous selection is kept.
                showPicker(this.pickerType)
            }
        }
    }

    /**
     * Reset the picker. It will set the [selectedDate] to null and clear the shown date
     */
    fun reset() {
        selectedDate = null
        // Shifts the current time into the picker's zone so the next dialog starts at now.
        tmpDate = Date().toUTC().utcToTimeZone(timeZone)
        dateTimeView?.text = null
    }

    protected fun setTimeZone(timeZoneId: String?) {
        if (timeZoneId != null) {
            val newTimeZone: TimeZone = TimeZone.getTimeZone(timeZoneId)
            // Converts back to UTC using the old zone before shifting into the new one. Doing it
            // in the other order would apply the wrong offset.
            tmpDate =
                tmpDate?.toUTC(this.timeZone)
                    ?.utcToTimeZone(newTimeZone)
            // Assigned only after tmpDate is converted, because that conversion needs the previous
            // zone.
            this.timeZone = newTimeZone
            updateUI()
            applyDate(selectedDate)
        }
    }

    protected open fun showError(@StringRes errorId: Int) {
        layout?.let { view ->
            view.context?.let { context ->
                Toast.makeText(
                    context,
                    DynamicViewUtils.getTranslatedText(
                        context,
                        errorId
                    ),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    protected abstract val pickerType: DateTimePickerDialog.PickerType

    protected abstract fun initUI()

    protected abstract fun updateUI()
}
