/*
 * Provides the shared screen for editing one channel's parking reminder settings, with subclasses
 * supplying the channel type, the initial checkbox states, the date-holder values and the patch
 * body. onViewCreated applies white-branding params, reads the callback flag, then runs
 * initDateHolders, initViews and observeViewModel in that order. Checkbox toggles and picker
 * confirmations (delivered through onNotification) update the DateHolders and their labels, then
 * patchReminders sends the subclass's diff to the view model. Each successful patch is tracked and
 * broadcast through NotificationCenter, and may close the screen.
 */
package group.flowbird.mpp.fragments.account

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.BaseReminderFragmentBinding
import group.flowbird.mpp.enumeration.ChannelReminderType
import group.flowbird.mpp.fragments.HoursDaysPickerDialog
import group.flowbird.mpp.fragments.HoursMinutesPickerDialog
import group.flowbird.mpp.fragments.MinutesPickerDialog
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.pojo.backup.AccountNotificationData
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.viewModel.account.AccountNotificationViewModel
import group.flowbird.mpp.views.viewFields.InfoCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.BaseReminderFragmentSetter

abstract class BaseReminderFragment : HeaderAbstractFragment() {

    // Give to its child fragments for custom initialization
    protected abstract fun initDateHolders()

    /**
     * Fragment-scoped view model built by the inherited viewModelFactory; it holds currentCustomer
     * and exposes the patchCustomer and requestError streams observed below.
     */
    protected val viewModel by viewModels<AccountNotificationViewModel> { viewModelFactory }

    /**
     * Gate for onNotification: true only between onResume and onPause, so picker confirmations
     * broadcast while this fragment is not resumed are dropped.
     */
    private var isResumed: Boolean = false

    override val headerStringResId: Int =
        R.string.my_account_preferences_parking_session_notification_parking_session_reminder_subtitle_text

    /**
     * Working values shown in the picker fields; initDateHolders must fill them before initViews
     * renders their text, and onNotification overwrites them on each confirmation.
     */
    protected val delayHourlyDateHolder: DateHolder = DateHolder()

    protected val delayLongTermDateHolder: DateHolder = DateHolder()

    protected val recurrentHourlyDateHolder: DateHolder = DateHolder()

    protected abstract val channelReminderType: ChannelReminderType

    /* Patch data */
    protected abstract val isConfirmationChecked: Boolean?
    protected abstract val isReminderChecked: Boolean?
    protected abstract val reminderDelayHourly: DateHolder?
    protected abstract val reminderDelayLongTerm: DateHolder?
    protected abstract val isRecurrentReminderChecked: Boolean?

    protected var isWithCallback: Boolean = false

    /**
     * Cast is valid because initViewBinding always inflates a BaseReminderFragmentBinding; like
     * binding, it is only usable while the view exists.
     */
    protected val typedBinding: BaseReminderFragmentBinding
        get() = binding as BaseReminderFragmentBinding

    /* *******************************************************************************************
     * Diff Methods. Fragment dependent, Generic to ease its own logic
     * ******************************************************************************************/
    /* Patch body depending on parent view */
    protected abstract fun getNotificationsChanges(customer: CustomerModel): AccountNotificationData

    /* *******************************************************************************************
     * Generic methods.
     * ******************************************************************************************/

    /* Display project Reminder before expiry delay minutes picker dialog */
    private fun showDelayHourlyPicker() {
        // Nothing is shown when the fragment is detached. The picked value does not come back
        // here; the ON_CONFIRM_HOURLY_REMINDER_DELAY branch of onNotification applies it.
        activity?.supportFragmentManager?.let { fragmentManager ->
            MinutesPickerDialog().apply {
                arguments = bundleOf(Pair("minutes picked", delayHourlyDateHolder.minute))
            }.show(fragmentManager, null)
        }
    }

    /* Display project Reminder before expiry delay days and hours picker dialog */
    private fun showDelayLongTermPicker() {
        activity?.supportFragmentManager?.let { fragmentManager ->
            HoursDaysPickerDialog().apply {
                // Key strings must match exactly what HoursDaysPickerDialog reads; these use
                // spaces, while the recurrent picker's keys use underscores.
                arguments = bundleOf(
                    Pair("hours picked", delayLongTermDateHolder.hour),
                    Pair("days picked", delayLongTermDateHolder.day)
                )
            }.show(fragmentManager, null)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateDelayHourlyText() {
        // Example: minute = 15 gives "15 " followed by the short minutes string.
        getReminderHourlyTextView()?.text = delayHourlyDateHolder.minute.toString() + " " + getMinutesText()
    }

    @SuppressLint("SetTextI18n")
    private fun updateDelayLongTermText() {
        // With hours, number and unit are joined without a space, e.g. day 2, hour 3 gives "2<day>
        // 3<hour>"; with hour 0 only days show, as "2 <day>" with a space.
        if (delayLongTermDateHolder.hour > 0) {
            getReminderLongTermTextView()?.text = "${delayLongTermDateHolder.day}${getDayText()} " +
                    "${delayLongTermDateHolder.hour}${getHourText()}"
        } else {
            getReminderLongTermTextView()?.text = """${delayLongTermDateHolder.day} ${getDayText()}"""
        }
    }

    private fun updateReminderVisibility(isChecked: Boolean) {
        typedBinding.apply {
            reminderHourlyField.isVisible = isChecked
            // The long-term field needs both the white-branding flag and the checked state; the
            // hourly field follows the checkbox alone.
            reminderLongTermField.isVisible = uiParams.isLongTermReminderEnabled && isChecked
        }
    }

    /* *******************************************************************************************
     * Display/ Visibility/ Data display methods. Depend on form data
     * ******************************************************************************************/
    private fun getDayText(): String = getTranslatedString(R.string.general_day)
    private fun getHourText(): String = getTranslatedString(R.string.general_hour)
    private fun getMinutesText(): String =
        getTranslatedString(R.string.parkings_create_ticket_confirmation_minutes_short)

    private fun getReminderHourlyTextView(): TextView? = typedBinding.reminderHourlyField.actionView as? TextView
    private fun getReminderLongTermTextView(): TextView? = typedBinding.reminderLongTermField.actionView as? TextView
    private fun getRecurrentHourlyTextView(): TextView? = typedBinding.recurrentHourlyField.actionView as? TextView

    @SuppressLint("SetTextI18n")
    private fun updateRecurrentHourlyText() {
        // Example: hour 1, minute 30 gives "1<hour> 30<min>"; minute 0 gives just "1<hour>".
        if (recurrentHourlyDateHolder.minute > 0) {
            getRecurrentHourlyTextView()?.text = "${recurrentHourlyDateHolder.hour}${getHourText()} " +
                    "${recurrentHourlyDateHolder.minute}${getMinutesText()}"
        } else {
            getRecurrentHourlyTextView()?.text = "${recurrentHourlyDateHolder.hour}${getHourText()}"
        }
    }

    private fun updateRecurrentVisibility() {
        typedBinding.apply {
            val isRecurrent = MigrationUtils.isDisplayRecurrentReminder()
            cbRecurrentReminder.isVisible = isRecurrent
            // The field is shown only when recurrent reminders are enabled by MigrationUtils and
            // the checkbox is checked, so a checked box stays hidden while the feature is off.
            recurrentHourlyField.isVisible = cbRecurrentReminder.checkBox.isChecked && isRecurrent
        }
    }

    /* *******************************************************************************************
     * View initialization. Depends on the fragment
     * ******************************************************************************************/
    private fun initViews() {
        typedBinding.apply {
            // Push hides the parking-action block and leaves the summary checkbox untouched. Email
            // shows the block without the fee notice. SMS shows both the block and the fee notice.
            // A null confirmation flag counts as unchecked.
            when (channelReminderType) {
                ChannelReminderType.Push -> {
                    parkingActionContainer.isVisible = false
                    tvParkingActionReminder.isVisible = false
                    tvAdditionalFee.isVisible = false
                }
                ChannelReminderType.Email -> {
                    parkingActionContainer.isVisible = true
                    tvParkingActionReminder.isVisible = true
                    tvAdditionalFee.isVisible = false
                    cbSummaryOfParking.checkBox.isChecked = isConfirmationChecked ?: false
                }
                ChannelReminderType.SMS -> {
                    parkingActionContainer.isVisible = true
                    tvParkingActionReminder.isVisible = true
                    tvAdditionalFee.isVisible = true
                    cbSummaryOfParking.checkBox.isChecked = isConfirmationChecked ?: false
                }
            }

            // Checked states are set before the listeners are attached further down, so restoring
            // the initial values does not trigger patchReminders.
            val isReminderBeforeExpiryChecked = isReminderChecked ?: false
            cbReminderBeforeExpiry.checkBox.isChecked = isReminderBeforeExpiryChecked
            updateReminderVisibility(isReminderBeforeExpiryChecked)

            val isRecurrentChecked = isRecurrentReminderChecked ?: false
            cbRecurrentReminder.checkBox.isChecked = isRecurrentChecked
            // Provisional visibility that ignores the MigrationUtils flag;
            // updateRecurrentVisibility at the end of this block corrects it, so that call must
            // stay last.
            recurrentHourlyField.isVisible = isRecurrentChecked

            cbSummaryOfParking.setSummaryOfParkingListeners()
            cbReminderBeforeExpiry.setReminderBeforeExpiryListeners()
            cbRecurrentReminder.setRecurrentReminderListeners()

            reminderHourlyField.setOnClickListener { showDelayHourlyPicker() }
            reminderLongTermField.setOnClickListener { showDelayLongTermPicker() }
            recurrentHourlyField.setOnClickListener { showRecurrentHourlyPicker() }

            // Renders the labels from the holders that initDateHolders has just filled.
            updateDelayHourlyText()
            updateDelayLongTermText()
            updateRecurrentHourlyText()
            updateRecurrentVisibility()
        }
    }

    /* *******************************************************************************************
     * ViewModel observers
     * ******************************************************************************************/

    private fun observeViewModel() {
        with(viewModel) {
            // Each emitted patch result logs two analytics events. With isWithCallback,
            // ON_REMINDER_UPDATE is broadcast before the screen is popped.
            // ON_PUSH_NOTIFICATION_SET is broadcast with the same value in every case.
            patchCustomer.observe(viewLifecycleOwner) {
                trackEvent(
                    getString(R.string.firebase_analytics_categpry_user),
                    getString(R.string.firebase_analytics_action_update_notification),
                    null,
                    null
                )

                trackAdjustEvent()
                if (isWithCallback) {
                    NotificationCenter.notify(NotificationCenter.ON_REMINDER_UPDATE, it)
                    activity?.onBackPressed()
                }
                NotificationCenter.notify(NotificationCenter.ON_PUSH_NOTIFICATION_SET, it)
            }
            // Null errors are ignored; anything else goes to the shared failure handler.
            requestError.observe(viewLifecycleOwner) { it?.let { error -> onUnSuccessResponse(error) } }
        }
    }

    // Adjust event Track. for Reminders
    private  fun trackAdjustEvent(){
        trackEvent(
            getString(R.string.stats_category_general_modification),
            getString(R.string.stats_action_adjust),
            getString(R.string.stats_label_app_notification)
        )
    }

    /* *******************************************************************************************
     * User/View browsing handling
     * ******************************************************************************************/
    /* possibility to receive an email for a summary of the parking */
    private fun InfoCheckBox.setSummaryOfParkingListeners() {
        // isChecked is unused, because getNotificationsChanges reads the current view and holder
        // state itself; any toggle re-sends the whole diff.
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            patchReminders()
        }

        infoIcon.setOnClickListener {
            displayMessage(R.string.my_account_preferences_parking_session_notification_summary_of_parking_action_clarification_text)
        }
    }

    /* Automatic reminder before the parking expires */
    private fun InfoCheckBox.setReminderBeforeExpiryListeners() {
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            updateReminderVisibility(isChecked)
            patchReminders()
        }

        infoIcon.setOnClickListener {
            displayMessage(R.string.my_account_preferences_parking_session_notification_reminder_during_active_parking_clarification_text)
        }
    }

    /* Recurrent reminder during the parking */
    private fun InfoCheckBox.setRecurrentReminderListeners() {
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            typedBinding.recurrentHourlyField.isVisible = isChecked
            patchReminders()
        }

        infoIcon.setOnClickListener {
            displayMessage(R.string.my_account_preferences_parking_session_notification_recurrent_reminder_clarification_text)
        }
    }

    private fun showRecurrentHourlyPicker() {
        // The confirmed hours and minutes come back as a Pair through
        // ON_CONFIRM_HOURLY_RECURRENT_REMINDER_DELAY in onNotification.
        activity?.supportFragmentManager?.let { fragmentManager ->
            HoursMinutesPickerDialog().apply {
                arguments = bundleOf(
                    Pair("hours_picked", recurrentHourlyDateHolder.hour),
                    Pair("minutes_picked", recurrentHourlyDateHolder.minute),
                )
            }.show(fragmentManager, null)
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return BaseReminderFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * Does nothing when no customer is loaded. Otherwise the subclass builds the patch body from
     * that customer and the current UI state.
     */
    private fun patchReminders() {
        viewModel.currentCustomer?.let {
            viewModel.patchCustomerReminders(it, getNotificationsChanges(it))
        }
    }

    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)
        // Each branch updates a holder, refreshes its label, then patches, so the label and the
        // server request always use the same value.
        if (isResumed) {
            typedBinding.apply {
                when (id) {
                    NotificationCenter.ON_CONFIRM_LONG_TERM_REMINDER_DELAY -> {
                        (obj as Pair<Int, Int>).apply {
                            delayLongTermDateHolder.apply {
                                day = obj.first
                                hour = obj.second
                            }
                            updateDelayLongTermText()
                            patchReminders()
                        }
                    }
                    NotificationCenter.ON_CONFIRM_HOURLY_REMINDER_DELAY -> {
                        // The payload must be an Int of minutes; any other type throws
                        // ClassCastException.
                        delayHourlyDateHolder.minute = obj as Int
                        updateDelayHourlyText()
                        patchReminders()
                    }
                    NotificationCenter.ON_CONFIRM_HOURLY_RECURRENT_REMINDER_DELAY -> {
                        (obj as Pair<Int, Int>).apply {
                            recurrentHourlyDateHolder.apply {
                                hour = obj.first
                                minute = obj.second
                            }
                            updateRecurrentHourlyText()
                            patchReminders()
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Styling is applied first, since the later visibility logic reads
        // uiParams.isLongTermReminderEnabled.
        BaseReminderFragmentSetter().setParams(binding, uiParams)

        arguments?.apply {
            // Defaults to false when the key is absent. This flag decides whether a successful
            // patch also notifies ON_REMINDER_UPDATE and navigates back.
            isWithCallback = getBoolean("IsWithCallback", false)
        }

        // Order matters: the holders must be set before initViews draws their text, and the
        // observers attach after the views exist.
        initDateHolders()
        initViews()
        observeViewModel()
    }

    companion object {
        @JvmStatic
        fun createArguments(isWithCallback: Boolean): Bundle {
            // The key must match the one read in onViewCreated; callers attach this bundle as the
            // fragment's arguments.
            return bundleOf(Pair("IsWithCallback", isWithCallback))
        }
    }
}
