/*
 * Turns a text field into a date-of-birth picker that takes no keyboard input and opens a
 * DatePickerDialog when a touch ends. A chosen date is written back twice: the field shows it in
 * the locale's long date format, and selectedDate keeps it as yyyy-MM-dd. The shared calendar
 * holds the last chosen or parsed date, and each later dialog starts from it. getAges reads that
 * same calendar. The focus block and the touch listener are reapplied on every layout pass, and
 * the cancel button reports to the listener set through setOnCancelSelectListener, if one is set.
 */
package group.flowbird.mpp.views.textInput

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.DatePicker
import com.google.android.material.textfield.TextInputEditText
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.utils.DateUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.joda.time.LocalDate
import org.joda.time.Years

class DatePickerInputField : TextInputEditText {

    /**
     * Holds the current date state; it starts as now, so getAges returns 0 until a date is picked.
     */
    private val calendar = Calendar.getInstance()
    /**
     * Stays null until the user confirms a date in the dialog.
     */
    private var selectedDate: String? = null
    private var cancelListener: OnCancelSelectListener? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    /**
     * Uses the AbstractActivity translation for the label when the context is one, and the string
     * resource otherwise; with no listener set, tapping cancel only closes the dialog.
     */
    private fun addCancelButton(datePickerDialog: DatePickerDialog) {
        val cancel = if (context is AbstractActivity) {
            (context as AbstractActivity).getTranslatedString(R.string.general_cancel)
        } else {
            context.getString(R.string.general_cancel)
        }
        datePickerDialog.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            cancel
        ) { di: DialogInterface, i: Int ->
            if (i == DialogInterface.BUTTON_NEGATIVE) cancelListener?.onCancelSelect()
        }
    }

    private fun attachTouchListener() {
        setOnTouchListener { view: View, motionEvent: MotionEvent ->
            onFieldTouch(view, motionEvent)
        }
    }

    /**
     * Only ACTION_UP opens the dialog, so a tap, which is a down followed by an up, shows one
     * dialog rather than two.
     */
    private fun onFieldTouch(view: View, motionEvent: MotionEvent): Boolean {
        if (motionEvent.action == MotionEvent.ACTION_UP) {
            showDatePicker()
        }
        // Consuming every event keeps the EditText from placing a cursor or raising the keyboard.
        return true
    }

    /**
     * month is 0-based as delivered by DatePicker; the time-of-day fields already in calendar are
     * left as they were.
     */
    private fun setDate(year: Int, month: Int, day: Int) {
        calendar.set(year, month, day)
        val chosenDate = calendar.time
        textDate(chosenDate)
    }

    private fun textDate(date: Date) {
        val DATE_FORMAT = "yyyy-MM-dd"
        val sdf = SimpleDateFormat(DATE_FORMAT, Locale.getDefault())
        // Default-locale formatting of the fixed pattern gives the value exposed by
        // currentSelectedDate; the visible text uses a separate long format.
        selectedDate = sdf.format(date)
        val displayDate: DateFormat =
            DateFormat.getDateInstance(DateFormat.LONG)
        setText(displayDate.format(date))
    }

    private fun disableKeyboardFocus() {
        isFocusable = false
        isFocusableInTouchMode = false
    }

    private fun showDatePicker() {
        val date = text
        if (!date.isNullOrEmpty()) {
            // If DateUtils cannot return a date from the displayed text, calendar keeps its
            // previous value, so the dialog opens on the last known date.
            DateUtils.getDateFromString(date.toString())?.let {
                calendar.time = it
            }
        }

        val year: Int = calendar.get(Calendar.YEAR)
        val month: Int = calendar.get(Calendar.MONTH)
        val dayOfMonth: Int = calendar.get(Calendar.DAY_OF_MONTH)

        val dateDialog = DatePickerDialog(
            context, { view, year, monthOfYear, dayOfMonth ->
                setDate(year, monthOfYear, dayOfMonth)
                // A confirmed date clears any validation error shown on the field.
                error = null
            }, year, month, dayOfMonth
        )

        val datePicker: DatePicker = dateDialog.datePicker
        // The latest selectable day is today minus DEFAULT_VALID_AGE_FOR_DRIVING years, so anyone
        // younger than 16 cannot be picked.
        val maxDate = Calendar.getInstance()
        maxDate.add(Calendar.YEAR, -DEFAULT_VALID_AGE_FOR_DRIVING)
        datePicker.maxDate = maxDate.timeInMillis
        addCancelButton(dateDialog)
        dateDialog.show()
    }

    fun getAges(): Int {
        val year: Int = calendar.get(Calendar.YEAR)
        // Calendar months are 0-based and Joda months are 1-based, hence the +1.
        val month: Int = calendar.get(Calendar.MONTH) + 1
        val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
        // Counts only whole years: a date 20 years and one day before today gives 20, and a date
        // one day short of 20 years gives 19.
        return Years.yearsBetween(LocalDate(year, month, day), LocalDate()).years
    }

    val currentSelectedDate get() = selectedDate

    /**
     * setOnTouchListener replaces any earlier listener, so repeating this on every layout does not
     * stack listeners.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        disableKeyboardFocus()
        attachTouchListener()
    }

    interface OnCancelSelectListener {
        fun onCancelSelect()
    }

    fun setOnCancelSelectListener(onCancelSelectListener: OnCancelSelectListener) {
        cancelListener = onCancelSelectListener
    }

    companion object {
        const val DEFAULT_VALID_AGE_FOR_DRIVING = 16
    }
}
