/*
 * Shows and edits a customer's parking-reminder notification settings, then sends the changes
 * through the view model. onViewCreated picks one of two layouts from
 * uiParams.isPushSetupDuringRegiFeature: a single push switch that saves on every toggle, or a set
 * of checkboxes with a save button that is enabled only while isChanged() reports a difference.
 * Picker dialogs return their values through NotificationCenter to onNotification, which stores
 * them in the selected* fields and rechecks the save button. Once the view model confirms a patch,
 * the result is broadcast, and with the callback argument set the screen is also closed.
 */
package group.flowbird.mpp.fragments.account

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.NotificationsSetupBinding
import group.flowbird.mpp.fragments.HoursDaysPickerDialog
import group.flowbird.mpp.fragments.MinutesPickerDialog
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.pojo.backup.AccountNotificationData
import group.flowbird.mpp.model.pojo.backup.ChannelNotificationData
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.viewModel.account.AccountNotificationViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.AccountNotificationFragmentSetter

abstract class BaseAccountNotificationFragment : HeaderAbstractFragment(), CompoundButton.OnCheckedChangeListener {

    /**
     * Current picker selections; getNotificationsChanges sends these rather than the customer's
     * stored delays.
     */
    private var selectedMinutes = 0
    private var selectedHours = 0
    private var selectedDays = 0
    /**
     * Baselines for detecting changes, created only when the customer has no stored delay and the
     * defaults are shown.
     */
    private var hourlyDelayHolder: DateHolder? = null
    private var longTermDelayHolder: DateHolder? = null
    /**
     * Read once, when the fragment object is constructed; a later change to the current customer
     * is not seen by this screen.
     */
    private var customer: CustomerModel? = repository.accountRepository.currentCustomer
    protected val viewModel: AccountNotificationViewModel by viewModels { viewModelFactory }
    private var isWithCallback = false

    // The base fragment exposes the binding untyped; this screen always inflates NotificationsSetupBinding.
    private val setupBinding: NotificationsSetupBinding
        get() = binding as NotificationsSetupBinding

    /**
     * Open so subclasses can change the fallback minute values; here they are MIN_MINUTES (5) and
     * DEFAULT_MINUTES (15).
     */
    protected open val minimumMinutes
        get() =
            MIN_MINUTES

    protected open val defaultMinutes
        get() = DEFAULT_MINUTES

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): NotificationsSetupBinding {
        return NotificationsSetupBinding.inflate(inflater, container, false)
    }

    override val trackScreenNameResId get() = R.string.firebase_analytics_screen_user_profile_notification_screen
    override val headerStringResId get() = R.string.my_account_notifications_title

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBinding.toolbar.root.let { (activity as NoTitleActivity?)?.setDefaultToolbar(it) }
        setupBinding.floatingBottomButton.root.text = getTranslatedString(R.string.general_save)
        setupBinding.floatingBottomButton.root.applyColorOnButton(uiParams.themeColor)
        // Starts disabled; updateSaveButtonState at the end of this method enables it once
        // isChanged() finds a difference.
        setupBinding.floatingBottomButton.root.isEnabled = false

        arguments?.let {
            isWithCallback = it.getBoolean(ARG_WITH_CALLBACK, false)
        }

        AccountNotificationFragmentSetter().setParams(binding, uiParams)
        customer?.let {
            // The push-only mode hides the save button, because the switch listener saves straight
            // away.
            if (uiParams.isPushSetupDuringRegiFeature) {
                setupBinding.flowbirdSettingsContainer.visibility = View.GONE
                setupBinding.floatingBottomButton.root.visibility = View.GONE
                bindPushSwitch(it)
                bindHourlyDelay(it)
                bindLongTermDelay(it)
            } else {
                setupBinding.hkSettingsContainer.visibility = View.GONE
                bindClickListeners()
                bindCustomerSettings(it)
            }
        }
        // Runs after binding so the button matches the values just put into the views; setting
        // isChecked in bindCustomerSettings also calls onCheckedChanged once listeners are
        // attached.
        updateSaveButtonState()
        initViewModel()
    }

    override fun onNotification(id: Int, value: Any?) {
        super.onNotification(id, value)
        when (id) {
            NotificationCenter.ON_CONFIRM_LONG_TERM_REMINDER_DELAY -> {
                // The long-term picker sends a Pair of (days, hours), for example (2, 3), which is
                // shown as "2 day 3 hour" using the translated unit words.
                selectedDays = (value as Pair<Int, Int>).first
                selectedHours = value.second
                val day = getTranslatedString(R.string.general_day)
                val hour = getTranslatedString(R.string.general_hour)
                setupBinding.longTermDelayReminderTextView.text =
                    String.format("%d %s %d %s", selectedDays, day, selectedHours, hour)
                setupBinding.longTermDelayReminderTextView.applyTextColor(uiParams.black100)
                updateSaveButtonState()
            }

            NotificationCenter.ON_CONFIRM_HOURLY_REMINDER_DELAY -> {
                // The hourly picker sends a plain Int number of minutes.
                selectedMinutes = value as Int
                val minutes =
                    getTranslatedString(R.string.parkings_create_ticket_confirmation_minutes_short)
                setupBinding.hourlyDelayReminderTextView.text =
                    String.format("%d %s", selectedMinutes, minutes)
                updateSaveButtonState()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes every menu item, including any added by super, so this screen shows no options
        // menu.
        menu.clear()
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        updateSaveButtonState()
    }

    /**
     * Returns false when the customer or its mpp model is null, which keeps the save button
     * disabled.
     */
    private fun isChanged(): Boolean {
        customer?.mpp?.let { model ->
            if (model.isReminderSMS != setupBinding.smsReminderCheckBox.isChecked) return true
            if (model.isAckAfterPaymentsSMS != setupBinding.ackAfterPaymentsSMSCheckBox.isChecked) return true
            if (model.isConfirmationEmail != setupBinding.confirmationEmailCheckBox.isChecked) return true
            if (model.isReminderPush != setupBinding.pushReminderCheckBox.isChecked) return true
            if (model.isReminderEmail != setupBinding.emailReminderCheckBox.isChecked) return true
            // Delay changes are checked after the five checkbox flags, and the first difference
            // found returns true.
            if (holdMinutesChange(selectedMinutes)) return true
            if (holdDateChanged(selectedDays, selectedHours)) return true
            return false
        }
        return false
    }

    private fun holdDateChanged(day: Int, hour: Int): Boolean {
        // Safe calls yield null when no holder exists, so the result depends on whether
        // bindLongTermDelay created a holder.
        return longTermDelayHolder?.day != day || longTermDelayHolder?.hour != hour
    }

    private fun holdMinutesChange(minutes: Int): Boolean {
        return hourlyDelayHolder?.minute != minutes
    }

    private fun bindClickListeners() {
        setupBinding.smsReminderCheckBox.setOnCheckedChangeListener(this)
        setupBinding.ackAfterPaymentsSMSCheckBox.setOnCheckedChangeListener(this)
        setupBinding.pushReminderCheckBox.setOnCheckedChangeListener(this)
        setupBinding.confirmationEmailCheckBox.setOnCheckedChangeListener(this)
        setupBinding.emailReminderCheckBox.setOnCheckedChangeListener(this)

        setupBinding.hourlyDelayReminderLinearLayout.setOnClickListener { showMinutesPicker() }

        // When the long-term reminder is disabled, its row and divider are hidden and no click
        // listener is attached.
        val isLongTermDelayVisible = uiParams.isLongTermReminderEnabled
        if (isLongTermDelayVisible) setupBinding.longTermDelayReminderLinearLayout.setOnClickListener { showHoursDaysPicker() }
        setupBinding.longTermDelayReminderLinearLayout.visibility =
            if (isLongTermDelayVisible) View.VISIBLE else View.GONE
        setupBinding.reminderDivider.visibility =
            if (!isLongTermDelayVisible) View.GONE else View.VISIBLE

        setupBinding.floatingBottomButton.root.setOnClickListener { saveReminders() }
    }

    private fun bindPushSwitch(customer: CustomerModel) {
        setupBinding.turnOnNotificationSwitch.isChecked = customer.isReminderPush
        // Both lambda parameters are ignored; every toggle triggers saveReminders, which reads the
        // switch state in buildChannelData.
        setupBinding.turnOnNotificationSwitch.setOnCheckedChangeListener { _, _ -> saveReminders() }
    }

    private fun bindCustomerSettings(customer: CustomerModel) {
        setupBinding.smsReminderCheckBox.isChecked = customer.isSMSReminder
        setupBinding.ackAfterPaymentsSMSCheckBox.isChecked = customer.isAcknowledgeSMS
        setupBinding.pushReminderCheckBox.isChecked = customer.isReminderPush
        setupBinding.confirmationEmailCheckBox.isChecked = customer.isConfirmationEmail
        setupBinding.emailReminderCheckBox.isChecked = customer.isEmailReminder
        bindHourlyDelay(customer)
        bindLongTermDelay(customer)
        // Called last so the SMS rows are hidden or shown after their checkbox values are set.
        updateSmsVisibility(customer)
    }

    private fun showMinutesPicker() {
        (activity?.supportFragmentManager)?.let {
            MinutesPickerDialog()
                .apply {
                    // Passes the current selection so the dialog can open on it; the result comes
                    // back through ON_CONFIRM_HOURLY_REMINDER_DELAY.
                    arguments = bundleOf("minutes picked" to selectedMinutes)
                }
                .show(it, "TIME_MINUTES")
        }

    }

    private fun showHoursDaysPicker() {
        (activity?.supportFragmentManager)?.let {
            HoursDaysPickerDialog()
                .apply {
                    // Both current values are passed; the confirmed pair comes back through
                    // ON_CONFIRM_LONG_TERM_REMINDER_DELAY.
                    arguments = bundleOf("hours picked" to selectedHours, "days picked" to selectedDays)
                }
                .show(it, "TIME_DATES")
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindHourlyDelay(customer: CustomerModel) {
        val minutes = getTranslatedString(R.string.parkings_create_ticket_confirmation_minutes_short)
        // A stored delay counts as present only when its toString() is non-empty; if the minute is
        // then null, minimumMinutes (5 by default) is used.
        if (!customer.reminderDelayHourlyPush?.toString().isNullOrEmpty()) {
            val minutesInt = customer.reminderDelayHourlyPush?.minute ?: minimumMinutes
            setupBinding.hourlyDelayReminderTextView.text = "$minutesInt $minutes"
            selectedMinutes = minutesInt
        } else {
            setupBinding.hourlyDelayReminderTextView.text = "$defaultMinutes $minutes"
            // With no stored delay, 15 minutes by default is shown and also recorded as the
            // baseline, so isChanged() stays false until the user picks another value.
            selectedMinutes = defaultMinutes
            hourlyDelayHolder = DateHolder().apply {
                selectedMinutes.let { minute = it }
            }
        }
        setupBinding.itemHourlyText.applyTextColor(uiParams.black100)
        setupBinding.iconRightArrowHourly.applyColor(uiParams.textActionColor)
    }

    @SuppressLint("SetTextI18n")
    private fun bindLongTermDelay(customer: CustomerModel) {
        // Nothing is bound while the fragment is detached, because the short day and hour texts
        // need a Context.
        context?.let { ctx ->
            if (!customer.reminderDelayLongTermPush?.toString().isNullOrEmpty()) {
                val dateStringBuilder = StringBuilder()
                val formattedDay = customer.reminderDelayLongTermPush?.day ?: 0
                // Days are added to the text and selection only when positive; otherwise
                // selectedDays keeps its earlier value.
                if (formattedDay > 0) {
                    dateStringBuilder.append(customer.reminderDelayLongTermPush?.getShortDay(ctx))
                    selectedDays = formattedDay
                }
                val formattedHour = customer.reminderDelayLongTermPush?.hour ?: 0
                // Example: day 2, hour 0 gives only the short day text, with selectedDays 2 and
                // selectedHours 0; day 0, hour 0 gives the short hour text and selectedHours 1.
                if (formattedHour > 0) {
                    dateStringBuilder.append(" ")
                    dateStringBuilder.append(customer.reminderDelayLongTermPush?.getShortHour(ctx))
                    selectedHours = formattedHour
                } else if (formattedDay <= 0) {
                    // neither days nor hours set: show the short hour text and default to one hour
                    dateStringBuilder.append(
                        " ${
                            customer.reminderDelayLongTermPush?.getShortHour(ctx)
                        }"
                    )
                    selectedHours = 1
                } else {
                    selectedHours = formattedHour
                }
                setupBinding.longTermDelayReminderTextView.text = dateStringBuilder.toString()
            } else {
                val day = getTranslatedString(R.string.general_day)
                // With no stored delay, one day and zero hours is shown and stored as the
                // baseline.
                selectedDays = 1
                selectedHours = 0
                setupBinding.longTermDelayReminderTextView.text = "$selectedDays $day"
                longTermDelayHolder = DateHolder().apply {
                    hour = selectedHours
                    this.day = selectedDays
                }
            }
            setupBinding.timeFromLabel.applyTextColor(uiParams.black100)
            setupBinding.iconRightArrowLongTerm.applyColor(uiParams.textActionColor)
        }
    }

    private fun saveReminders() {
        // Does nothing when there is no customer; results come back through the LiveData observed
        // in initViewModel.
        customer?.let { viewModel.patchCustomerReminders(it, getNotificationsChanges(it)) }
    }

    private fun trackNotificationsUpdated() {
        trackEvent(
            getString(R.string.stats_category_general_modification),
            getString(R.string.stats_action_adjust),
            getString(R.string.stats_label_app_notification)
        )
    }

    private fun initViewModel() {
        // Observers use viewLifecycleOwner, so they are removed when the view is destroyed, not
        // when the fragment is.
        viewModel.patchCustomer.observe(viewLifecycleOwner) {
            trackEvent(
                getString(R.string.firebase_analytics_categpry_user),
                getString(R.string.firebase_analytics_action_update_notification),
                null,
                null
            )
            trackNotificationsUpdated()
            // Callers that set ARG_WITH_CALLBACK receive the patched value and the screen closes;
            // otherwise the user stays here and sees a success message.
            if (isWithCallback) {
                NotificationCenter.notify(NotificationCenter.ON_REMINDER_UPDATE, it)
                activity?.onBackPressed()
            } else {
                displayMessage(R.string.account_information_save_success)
            }
            updateSaveButtonState()
            // Sent in both branches, after the save button state is refreshed.
            NotificationCenter.notify(NotificationCenter.ON_PUSH_NOTIFICATION_SET, it)
        }
        viewModel.requestError.observe(viewLifecycleOwner) {
            updateSaveButtonState()
            // Only a non-null error is passed to onUnSuccessResponse; the button state is
            // refreshed either way.
            it?.let(::onUnSuccessResponse)
        }
    }

    private fun buildChannelData(customer: CustomerModel): ChannelNotificationData {
        return ChannelNotificationData(
            isReminder = if (uiParams.isPushSetupDuringRegiFeature) setupBinding.turnOnNotificationSwitch.isChecked
            else setupBinding.pushReminderCheckBox.isChecked,
            hourlyMinutesDelay = selectedMinutes,
            longTermDaysDelay = selectedDays,
            longTermHoursDelay = selectedHours,
            isRecurrentReminder = customer.isReminderRecurrentPush ?: false,
            recurrentHourlyHours = customer.reminderRecurrentHourlyPush?.hour ?: 0,
            recurrentHourlyMinutes = customer.reminderRecurrentHourlyPush?.minute ?: 30,
            isConfirmation = false
        )
    }

    companion object {
        private const val DEFAULT_MINUTES = 15
        private const val MIN_MINUTES = 5

        private const val ARG_WITH_CALLBACK = "IsWithCallback"

        @JvmStatic
        fun createArguments(isWithCallback: Boolean) = bundleOf(ARG_WITH_CALLBACK to isWithCallback)
    }

    private fun updateSaveButtonState() {
        setupBinding.floatingBottomButton.root.isEnabled = isChanged()
    }

    private fun updateSmsVisibility(customer: CustomerModel) {
        val country =
            TrademarkSingleton.getDeploymentCountry(customer.person.favouriteCountry)?.isOutSmsActive
                ?: false
        setupBinding.ackAfterPaymentsSMSCheckBox.visibility = if (country) View.VISIBLE else View.GONE
        setupBinding.smsNotificationLayout.visibility = if (country) View.VISIBLE else View.GONE
        setupBinding.footerTextView.applyTextColor(uiParams.warningColor)
    }

    /**
     * Offer and user-type fields are copied from the customer unchanged; only the push, email and
     * SMS reminder and confirmation flags come from the screen.
     */
    private fun getNotificationsChanges(customerModel: CustomerModel): AccountNotificationData {
        return AccountNotificationData(
            emailSubscription = customerModel.isAcceptOffersEmail,
            acceptOffersPush = customerModel.isAcceptOffersPush,
            defaultUserTypeCategory = customerModel.defaultUserTypeCategory,
            push = buildChannelData(customerModel),
            email = customerModel.emailNotificationsChanges.apply {
                isReminder = setupBinding.emailReminderCheckBox.isChecked
                isConfirmation = setupBinding.confirmationEmailCheckBox.isChecked
            },
            sms = customerModel.smsNotificationsChanges.apply {
                isReminder = setupBinding.smsReminderCheckBox.isChecked
                isConfirmation = setupBinding.ackAfterPaymentsSMSCheckBox.isChecked
            }
        )
    }
}
