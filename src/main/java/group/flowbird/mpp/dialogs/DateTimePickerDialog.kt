/*
 * Shows a date picker, a time picker or both inside an AlertDialog built by a DialogFragment, and
 * reports the chosen moment to a callback as epoch milliseconds. onCreateDialog inflates
 * dialogView and wires the buttons. onCreateView hands that same view back, so onViewCreated can
 * inflate the two pickers, pick what the container shows from pickerType, and seed them from
 * currentTimeStamp. Reading and writing the pickers both go through the timeZone field, so a
 * timestamp round-trips in one zone.
 */
package group.flowbird.mpp.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.FrameLayout
import android.widget.TimePicker

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.DialogFragment

import com.google.android.material.tabs.TabLayout

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.translation.model.BaseAppCompatEditText
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyOutlinedTheme
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.getAllViewChildrenRecursively
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setText

import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone

/**
 * acceptTitle and cancelTitle, when given, replace the translated button labels; maxDate and
 * minDate, in epoch milliseconds, bound only the date picker.
 */
@SuppressLint("InflateParams")
class DateTimePickerDialog(
    private val pickerType: PickerType = PickerType.Full,
    private val callback: DateTimePickerCallback,
    private val currentTimeStamp: Long? = null,
    private val acceptTitle: String? = null,
    private val cancelTitle: String? = null,
    private val maxDate: Long? = null,
    private val minDate: Long? = null,
    private val timeZone: TimeZone = TimeZone.getDefault()
) : DialogFragment() {
    /**
     * Set in onCreateDialog and returned from onCreateView, so it relies on onCreateDialog running
     * first.
     */
    private lateinit var dialogView: View

    /**
     * Both pickers are created in onViewCreated and read by the confirm handler.
     */
    lateinit var datePicker: DatePicker
    lateinit var timePicker: TimePicker

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // uiParams and translations come from AbstractActivity; any other host gets the plain
        // super dialog without this content.
        val context = (activity as? AbstractActivity) ?: return super.onCreateDialog(
            savedInstanceState
        )

        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_date_time_picker, null, false)

        return AlertDialog.Builder(context)
            .setView(dialogView)
            .setPositiveButton(
                acceptTitle ?: DynamicViewUtils.getTranslatedText(
                    context, R.string.general_confirm,
                    context.getString(R.string.general_confirm)
                )
            ) { dialog, _ ->
                val calendar = GregorianCalendar(timeZone).apply {
                    set(datePicker.year, datePicker.month, datePicker.dayOfMonth)
                    // Hour and minute accessors exist from API 23; older releases use currentHour
                    // and currentMinute. Example: 14:05 on the pickers sets HOUR_OF_DAY 14 and
                    // MINUTE 5, while seconds and milliseconds keep the current-time values the
                    // calendar was created with.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        set(Calendar.HOUR_OF_DAY, timePicker.hour)
                        set(Calendar.MINUTE, timePicker.minute)
                    } else {
                        set(Calendar.HOUR_OF_DAY, timePicker.currentHour)
                        set(Calendar.MINUTE, timePicker.currentMinute)
                    }
                }
                // The wall-clock values are read in timeZone, so the same picks yield a different
                // instant in another zone.
                callback.onDateTimePicked(calendar.timeInMillis)
                dialog.dismiss()
            }
            .setNegativeButton(
                cancelTitle ?: DynamicViewUtils.getTranslatedText(
                    context, R.string.general_cancel,
                    context.getString(R.string.general_cancel)
                )
            ) { dialog, _ ->
                callback.onDateTimePicked(null)
                // Cancel reports null; within this class the callback is invoked only from these
                // two buttons.
                dialog.dismiss()
            }
            .create().apply {
                // Colours are applied on show, because the AlertDialog creates its buttons only
                // once it is shown.
                setOnShowListener {
                    getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(
                        context.uiParams.black50
                    )
                    getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(
                        context.uiParams.primary100
                    )
                }
                getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(context.uiParams.black50)
            }
    }

    /**
     * Returns the view already set on the AlertDialog, so onViewCreated configures the dialog's
     * own content.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return dialogView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = (activity as? AbstractActivity) ?: return

        with(LayoutInflater.from(activity)) {
            val tabLayout = view.findViewById<TabLayout>(R.id.tab_layout)
            val container = view.findViewById<FrameLayout>(R.id.container)
            timePicker = inflate(R.layout.time_picker_layout, null, false) as TimePicker
            datePicker = inflate(R.layout.date_picker_layout, null, false) as DatePicker
            maxDate?.let { datePicker.maxDate = it }
            minDate?.let { datePicker.minDate = it }
            timePicker.setIs24HourView(true)
            // Empties the container so it ends up holding just the picker added below.
            container.removeAllViews()

            val tabSelectionListener = object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Tab 0 shows the date picker and tab 1 the time picker, matching the order
                    // the tabs are added below.
                    container.removeAllViews()
                    container.addView(when (tab?.position) {
                        0 -> datePicker
                        1 -> timePicker
                        else -> null
                    })
                }

                override fun onTabReselected(p0: TabLayout.Tab?) = Unit
                override fun onTabUnselected(p0: TabLayout.Tab?) = Unit
            }
            when (pickerType) {
                PickerType.DateOnly -> {
                    tabLayout.visibility = View.GONE
                    container.addView(datePicker)
                }

                PickerType.TimeOnly -> {
                    tabLayout.visibility = View.GONE
                    container.addView(timePicker)
                }

                PickerType.Full -> {
                    tabLayout.visibility = View.VISIBLE
                    tabLayout.addTab(
                        tabLayout.newTab().setText(
                            activity, activity.uiParams,
                            activity.getTranslatedString(R.string.parkings_history_date_label)
                        )
                    )
                    tabLayout.addTab(
                        tabLayout.newTab().setText(
                            activity, activity.uiParams,
                            activity.getTranslatedString(R.string.reservation_map_screen_duration_selection_time_label)
                        )
                    )
                    tabLayout.applyOutlinedTheme(activity, activity.uiParams.primary100)
                    // The first added tab is already selected before this listener exists, so the
                    // date picker is added by hand next.
                    tabLayout.addOnTabSelectedListener(tabSelectionListener)
                    container.addView(datePicker)
                }
            }

            currentTimeStamp?.let {
                // The calendar uses the timeZone field, the same zone the confirm button rebuilds
                // the timestamp in from the pickers.
                val calendar = Calendar.getInstance(timeZone)
                calendar.timeInMillis = it
                // Example: with timeZone at UTC+2, 23:30 UTC appears as 01:30 on the next day. The
                // month passes through unchanged because Calendar and DatePicker both count
                // January as 0.
                datePicker.init(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH], null)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    timePicker.hour = calendar[Calendar.HOUR_OF_DAY]
                    timePicker.minute = calendar[Calendar.MINUTE]
                } else {
                    timePicker.currentHour = calendar[Calendar.HOUR_OF_DAY]
                    timePicker.currentMinute = calendar[Calendar.MINUTE]
                }
            }

            // apply the themed background to every EditText inside the dialog after each layout
            dialogView.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
                v.getAllViewChildrenRecursively().filterIsInstance<AppCompatEditText>().forEach {
                    it.background = BaseAppCompatEditText.getThemedEditTextBackground(activity)
                }
            }
        }
    }

    /**
     * DateOnly and TimeOnly hide the tabs and show one picker; Full shows both tabs, starting on
     * the date.
     */
    enum class PickerType {
        DateOnly,
        TimeOnly,
        Full
    }

    /**
     * Receives epoch milliseconds on confirm, or null on cancel.
     */
    interface DateTimePickerCallback {
        fun onDateTimePicked(timestamp: Long?)
    }
}
