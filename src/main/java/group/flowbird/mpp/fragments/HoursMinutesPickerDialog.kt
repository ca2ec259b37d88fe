/*
 * Shows a two-wheel dialog for choosing a recurring reminder interval in hours and minutes. On
 * confirm it publishes the interval as an (hours, minutes) pair through NotificationCenter and,
 * when a GAManager is present, reports it in seconds. onCreate resolves the translated unit words
 * and then runs readArguments to set the starting picks, which onCreateDialog passes to both
 * wheels. The wheel listeners overwrite the selection fields, and onClick applies a 30-minute
 * floor before publishing.
 */
package group.flowbird.mpp.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import group.flowbird.mpp.R
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.views.WheelObject
import group.flowbird.mpp.views.WheelView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.DynamicUiParamsDialogFragment

/**
 * Registered as the positive-button listener only, so onClick means Confirm; Cancel dismisses
 * without publishing.
 */
class HoursMinutesPickerDialog : DynamicUiParamsDialogFragment(), DialogInterface.OnClickListener {
    companion object {
        /**
         * These keys use underscores, unlike the keys of HoursDaysPickerDialog, so a value stored
         * under that dialog's key is not found here and the default is used.
         */
        const val HOURS_PICKED_BUNDLE_KEY = "hours_picked"
        const val MINUTES_PICKED_BUNDLE_KEY = "minutes_picked"

        /**
         * The hours wheel runs from 0 to 8, giving 9 entries.
         */
        const val MAXIMUM_HOURS = 8
        const val DEFAULT_HOURS = 0

        /**
         * The minutes wheel runs from 0 to 59, giving 60 entries.
         */
        const val MAXIMUM_MINUTES = 59
        /**
         * This default equals the 30-minute floor that onClick enforces when hours is 0.
         */
        const val DEFAULT_MINUTES = 30
    }

    /**
     * Set first by readArguments, then replaced by the wheel callbacks, and read by onClick and
     * trackSelection.
     */
    private lateinit var hoursSelection: WheelObject
    private lateinit var minutesSelection: WheelObject

    /**
     * Assigned in onCreate before readArguments, because every label is built from them.
     */
    private lateinit var hourString: String
    private lateinit var minuteString: String

    private fun createHourItems() : List<WheelObject>{
        val result = mutableListOf<WheelObject>()

        for (index in 0..MAXIMUM_HOURS) {
            result.add(WheelObject(index, "$index $hourString"))
        }

        return result
    }

    private fun setupHoursWheel(outerView: View){
        val hoursWheel = outerView.findViewById<WheelView>(R.id.main_wv_hours)
        hoursWheel.setItems(createHourItems())
        hoursWheel.setSeletion(hoursSelection)

        hoursWheel.setOnWheelViewListener(object : WheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: WheelObject) {
                hoursSelection = item
            }
        })
    }

    private fun createMinuteItems() : List<WheelObject>{
        val result = mutableListOf<WheelObject>()

        for (index in 0..MAXIMUM_MINUTES) {
            // The value matches the number shown, so index 45 becomes WheelObject(45, "45 "
            // followed by minuteString).
            result.add(WheelObject(index, "$index $minuteString"))
        }

        return result
    }

    private fun setupMinutesWheel(outerView: View){
        val minutesWheel = outerView.findViewById<WheelView>(R.id.main_wv_minutes)
        minutesWheel.setItems(createMinuteItems())
        minutesWheel.setSeletion(minutesSelection)

        minutesWheel.setOnWheelViewListener(object : WheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: WheelObject) {
                // Stores the list item itself, so onClick's floor later writes into this object.
                minutesSelection = item
            }
        })
    }

    /**
     * Missing keys fall back to the defaults, so an empty bundle starts at 0 hours and 30 minutes;
     * with no arguments bundle nothing is assigned.
     */
    private fun readArguments(){
        arguments?.let {
            val hours = it.getInt(HOURS_PICKED_BUNDLE_KEY, DEFAULT_HOURS)
            this.hoursSelection = WheelObject(hours, "$hours $hourString")

            val minutes = it.getInt(MINUTES_PICKED_BUNDLE_KEY, DEFAULT_MINUTES)
            this.minutesSelection = WheelObject(minutes, "$minutes $minuteString")
        }
    }

    private fun trackSelection() {
        // Selected interval in seconds
        val value =
            (60 * ((60 * this.hoursSelection.value)
                    + this.minutesSelection.value).toLong()).toLong()

        val manager = this.GAManager
        if (manager != null) {
            val category = getString(R.string.stats_category_conditioned_feature)
            val action = getString(R.string.stats_action_adjust)
            val label = getString(R.string.stats_label_reminder_customized_hourly_reminder)

            manager.trackEvent(category, action, label, value)
        }
    }

    /**
     * which is ignored because only the positive button uses this listener.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Intervals under 30 minutes are raised to 30 minutes
        if (

            this.hoursSelection.value == 0 &&
            this.minutesSelection.value < 30
        ) {
            // The floor applies only when hours is 0: 0 hours 10 minutes becomes 0 hours 30
            // minutes, while 1 hour 10 minutes stays as chosen.
            this.minutesSelection.value = 30
        }

        // Published before trackSelection, and both see the raised minutes, so 0 hours 10 minutes
        // is reported as 1800 seconds.
        NotificationCenter.notify(
            NotificationCenter.ON_CONFIRM_HOURLY_RECURRENT_REMINDER_DELAY,
            Pair(this.hoursSelection.value, this.minutesSelection.value))
        trackSelection()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resolved before readArguments, which builds the starting labels from these words.
        hourString = DynamicViewUtils.getTranslatedText(R.string.general_long_hours, requireContext().getString(R.string.general_long_hours)).toString()
        minuteString = DynamicViewUtils.getTranslatedText(R.string.general_long_minutes, requireContext().getString(R.string.general_long_minutes)).toString()
        readArguments()
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with no parent because AlertDialog attaches the view through setView.
        val layoutView = LayoutInflater.from(activity).inflate(R.layout.hoursminutes_picker_dialog, null, false)

        setupHoursWheel(layoutView)
        setupMinutesWheel(layoutView)

        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(DynamicViewUtils.getTranslatedText(activity, R.string.my_account_preferences_parking_session_notification_recurrent_reminder_toggle_text,
                getString(R.string.my_account_preferences_parking_session_notification_recurrent_reminder_toggle_text)))
            .setView(layoutView)
            .setPositiveButton(
                DynamicViewUtils.getTranslatedText(
                    activity,
                    R.string.general_confirm,
                    getString(R.string.general_confirm)
                ), this )
            .setNegativeButton(
                DynamicViewUtils.getTranslatedText(
                    activity,
                    R.string.general_cancel,
                    getString(R.string.general_cancel)
                )) { dialogInterface, _ -> dialogInterface.dismiss() }
                .create()

        // The buttons can be fetched only after the dialog is shown, so the colours from
        // uiParamsPresenter are set here: the hint colour on Cancel and the theme colour on
        // Confirm.
        dialog.setOnShowListener {
            (dialog.getButton(DialogInterface.BUTTON_NEGATIVE))?.setTextColor(uiParamsPresenter.uiParams.inputHintTextColor)
            (dialog.getButton(DialogInterface.BUTTON_POSITIVE))?.setTextColor(uiParamsPresenter.uiParams.themeColor)
        }

        return dialog
    }

}
