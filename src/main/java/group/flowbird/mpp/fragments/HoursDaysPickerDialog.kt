/*
 * Shows a two-wheel dialog for choosing a delay in days and hours. On confirm it publishes the
 * delay as a (days, hours) pair through NotificationCenter and, when a GAManager is present,
 * reports it in seconds. onCreate first resolves the translated unit words and then reads the
 * starting picks from the arguments. onCreateDialog, which runs after onCreate, builds both wheels
 * from those picks. Each wheel listener overwrites its selection field, and onClick reads both
 * fields, so the last items scrolled to are what gets confirmed.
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
 * Acts as its own positive-button listener, so onClick runs only for Confirm; Cancel just
 * dismisses and publishes nothing.
 */
class HoursDaysPickerDialog : DynamicUiParamsDialogFragment(), DialogInterface.OnClickListener {
    companion object {
        /**
         * Argument keys read by readArguments; a caller stores the starting days and hours as Int
         * values under them.
         */
        const val DAYS_PICKED_BUNDLE_KEY = "days picked"
        const val HOURS_PICKED_BUNDLE_KEY = "hours picked"

        /**
         * The days wheel spans MINIMUM_DAYS to MAXIMUM_DAYS, giving 31 entries from 0 to 30.
         */
        const val MAXIMUM_DAYS = 30
        const val MINIMUM_DAYS = 0
        const val DEFAULT_DAYS = 1

        /**
         * The hours wheel is built from 0 to MAXIMUM_HOURS, giving 24 entries.
         */
        const val MAXIMUM_HOURS = 23
        const val MINIMUM_HOURS = 1
        const val DEFAULT_HOURS = 0
    }

    /**
     * Current picks: first set by readArguments, then replaced by the wheel callbacks, and read by
     * onClick and trackSelection.
     */
    private lateinit var daysSelection: WheelObject
    private lateinit var hoursSelection: WheelObject

    /**
     * Translated unit words appended to every wheel label; they are assigned in onCreate before
     * any label is built.
     */
    private lateinit var dayString: String
    private lateinit var hourString: String

    private fun createDayItems() : List<WheelObject>{
        val result = mutableListOf<WheelObject>()

        for (index in MINIMUM_DAYS..MAXIMUM_DAYS) {
            // The value equals the number shown, so index 7 becomes WheelObject(7, "7 " followed
            // by dayString).
            result.add(WheelObject(index, "$index $dayString"))
        }

        return result
    }

    private fun setupDaysWheel(outerView: View){
        val daysWheel = outerView.findViewById<WheelView>(R.id.main_wv_days)
        daysWheel.setItems(createDayItems())
        daysWheel.setSeletion(daysSelection)

        daysWheel.setOnWheelViewListener(object : WheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: WheelObject) {
                // Keeps the list item itself, so a later change in onClick writes into this same
                // object.
                daysSelection = item
            }
        })
    }

    private fun createHourItems() : List<WheelObject>{
        val result = mutableListOf<WheelObject>()

        // The wheel offers 0 hours; the one-hour minimum is applied on confirm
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

    /**
     * Missing keys fall back to the defaults, so a bundle holding only days 3 gives 3 days and 0
     * hours; with no arguments bundle nothing is assigned.
     */
    private fun readArguments(){
        arguments?.let {
            val days = it.getInt(DAYS_PICKED_BUNDLE_KEY, DEFAULT_DAYS)
            this.daysSelection = WheelObject(days, "$days $dayString")

            val hours = it.getInt(HOURS_PICKED_BUNDLE_KEY, DEFAULT_HOURS)
            this.hoursSelection = WheelObject(hours, "$hours $hourString")
        }
    }

    private fun trackSelection() {
        // Reports only when a GAManager exists. The Int sum is converted to Long before the
        // multiplication by 3600, so the product is computed in Long; for example, 2 days 5 hours
        // gives 3600 * 53 = 190800.
        val manager = this.GAManager
        if (manager != null) {
            val category = getString(R.string.stats_category_conditioned_feature)
            val action = getString(R.string.stats_action_adjust)
            val label = getString(R.string.stats_label_reminder_customized_permit_reminder)
            // Selected delay in seconds
            val value = 3600 * ((this.daysSelection.value * 24) + this.hoursSelection.value).toLong()

            manager.trackEvent(category, action, label, value)
        }
    }

    /**
     * which is not checked, because this listener is attached only to the positive button.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        // A zero delay is raised to one hour
        if (

            this.daysSelection.value == 0 &&
            this.hoursSelection.value == 0
        ) {
            // Writes into the selected WheelObject itself, so trackSelection below reports 3600
            // seconds for this case.
            this.hoursSelection.value = 1
        }

        // Sent as (days, hours), for example Pair(2, 5); tracking runs afterwards and sees any
        // adjusted value.
        NotificationCenter.notify(NotificationCenter.ON_CONFIRM_LONG_TERM_REMINDER_DELAY, Pair(daysSelection.value, this.hoursSelection.value))
        trackSelection()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Resolved before readArguments because the starting WheelObject labels are built from
        // these words.
        dayString = DynamicViewUtils.getTranslatedText(R.string.general_long_days, requireContext().getString(R.string.general_long_days)).toString()
        hourString = DynamicViewUtils.getTranslatedText(R.string.general_long_hours, requireContext().getString(R.string.general_long_hours)).toString()

        readArguments()
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with no parent because AlertDialog attaches the view through setView.
        val layoutView = LayoutInflater.from(activity).inflate(R.layout.hoursdays_picker_dialog, null, false)

        setupDaysWheel(layoutView)
        setupHoursWheel(layoutView)

        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(DynamicViewUtils.getTranslatedText(activity, R.string.my_account_notifications_delay_header, getString(R.string.my_account_notifications_delay_header)))
            .setView(layoutView)
            .setPositiveButton(
                DynamicViewUtils.getTranslatedText(
                    activity,
                    R.string.general_confirm,
                    getString(R.string.general_confirm)
                ),
                this
            )
            .setNegativeButton(
                DynamicViewUtils.getTranslatedText(
                    activity,
                    R.string.general_cancel,
                    getString(R.string.general_cancel)
                )
            ) { dialogInterface, _ -> dialogInterface.dismiss() }
                .create()
        // Dialog buttons exist only once the dialog is shown, so the colours from
        // uiParamsPresenter are applied here: the hint colour on Cancel and the theme colour on
        // Confirm.
        dialog.setOnShowListener {
            (dialog.getButton(DialogInterface.BUTTON_NEGATIVE))?.setTextColor(uiParamsPresenter.uiParams.inputHintTextColor)
            (dialog.getButton(DialogInterface.BUTTON_POSITIVE))?.setTextColor(uiParamsPresenter.uiParams.themeColor)
        }
        return dialog
    }

}
