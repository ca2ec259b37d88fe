/*
 * Shows a dialog where the user picks an hourly reminder delay between 5 and 59 minutes on a
 * wheel. onCreate loads the translated minute label first and then reads the starting value from
 * the arguments, because both the starting selection and the wheel items are formatted with that
 * label. onCreateDialog builds the wheel, whose listener keeps selection up to date as the user
 * scrolls. Confirming broadcasts the chosen minutes through NotificationCenter and records an
 * analytics event.
 */
package group.flowbird.mpp.fragments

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

class MinutesPickerDialog : DynamicUiParamsDialogFragment(), DialogInterface.OnClickListener {

    /**
     * Set only in readArguments when arguments exist, and read by setupWheel and onClick, so the
     * dialog must be created with arguments.
     */
    private lateinit var selection: WheelObject
    private lateinit var minuteLabel: String

    companion object {
        const val MINIMUM_MINUTES = 5
        const val MAXIMUM_MINUTES = 59
        const val DEFAULT_MINUTES = 15

        const val MINUTES_PICKED_BUNDLE_KEY = "minutes picked"
    }

    /**
     * The range is inclusive, so there are 55 items: the first is value 5 labelled as 5 plus the
     * minute label, and the last is value 59.
     */
    private fun buildMinuteItems(): List<WheelObject> {
        return (MINIMUM_MINUTES..MAXIMUM_MINUTES).map { minute ->
            WheelObject(minute, "$minute $minuteLabel")
        }
    }

    private fun setupWheel(outerView: View) {
        val wheelView = outerView.findViewById<WheelView>(R.id.wheelView).apply {
            setOffset(2)
        }

        val items = buildMinuteItems()
        if (context != null) {
            wheelView.setItems(items)
        }
        // Shows the starting value read from the arguments, which is 15 when no value was given.
        wheelView.setSeletion(selection)
        wheelView.setOnWheelViewListener(
            object : WheelView.OnWheelViewListener() {
                override fun onSelected(selectedIndex: Int, item: WheelObject) {
                    selection = item
                }
            }
        )
    }

    /**
     * minuteLabel must be assigned before readArguments, which builds the starting label from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        minuteLabel = DynamicViewUtils.getTranslatedText(
            R.string.general_long_minutes,
            requireContext().getString(R.string.general_long_minutes)
        ).toString()
        readArguments()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val innerView =
            LayoutInflater.from(activity).inflate(R.layout.minutes_picker_dialog, null)
        setupWheel(innerView)

        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(
                DynamicViewUtils.getTranslatedText(
                    activity,
                    R.string.my_account_notifications_delay_header,
                    getString(R.string.my_account_notifications_delay_header)
                )
            )
            .setView(innerView)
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
            ) { dialog, _ ->
                dialog.dismiss()
            }.create()

        // The buttons exist only once the dialog is shown, so the theme colours are applied in the
        // show listener: the hint colour for cancel and the theme colour for confirm.
        dialog.setOnShowListener { _ ->
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(uiParamsPresenter.uiParams.inputHintTextColor)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(uiParamsPresenter.uiParams.themeColor)
        }

        return dialog
    }

    /**
     * Receives only the positive button, since the negative button has its own dismiss lambda. For
     * example, choosing 15 broadcasts 15 and tracks 900 seconds.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        val minutes = selection.value
        NotificationCenter.notify(NotificationCenter.ON_CONFIRM_HOURLY_REMINDER_DELAY, minutes)
        trackMinutesPicked(minutes)
    }

    /**
     * Uses 15 minutes when the key is missing from the arguments.
     */
    private fun readArguments() {
        arguments?.let {
            val value =
                it.getInt(MINUTES_PICKED_BUNDLE_KEY, DEFAULT_MINUTES)
            val label = "$value $minuteLabel"
            selection = WheelObject(value, label)
        }
    }

    /**
     * The event value is given in seconds, so 20 minutes is sent as 1200; no event is sent when
     * GAManager is null.
     */
    private fun trackMinutesPicked(minutes: Int) {
        val numSeconds = minutes * 60
        GAManager
            ?.trackEvent(
                getString(R.string.stats_category_conditioned_feature),
                getString(R.string.stats_action_adjust),
                getString(R.string.stats_label_reminder_customized_hourly_reminder),
                numSeconds.toLong()
            )
    }
}
