/*
 * Supplies the SMS channel to the shared reminder screen. It mirrors the push variant but reads
 * SMS fields, sends the parking summary checkbox, and hides the reminder controls from members who
 * may not edit notification preferences.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.view.View
import group.flowbird.mpp.enumeration.ChannelReminderType
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.pojo.backup.AccountNotificationData
import group.flowbird.mpp.model.pojo.backup.ChannelNotificationData

class SMSReminderFragment : BaseReminderFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the repository has no current customer, neither view's visibility is changed here.
        repository.accountRepository.currentCustomer?.let { customer ->
            var enable = true
            when (customer.category) {
                CustomerCategory.MEMBER -> {
                    // Only MEMBER customers are restricted. A null flag counts as not allowed, so
                    // such a member sees tvNoAccessGranted instead of the reminder container.
                    enable = customer.person.canEditNotificationsPreferences == true
                }
                else -> {}
            }
            typedBinding.reminderContainer.visibility = if (enable) View.VISIBLE else View.GONE
            typedBinding.tvNoAccessGranted.visibility = if (enable) View.GONE else View.VISIBLE
        }

    }

    override val channelReminderType: ChannelReminderType get() = ChannelReminderType.SMS

    override val isRecurrentReminderChecked: Boolean? get() {
        return viewModel.currentCustomer?.isReminderRecurrentSMS
    }

    override val isReminderChecked: Boolean? get() {
        return viewModel.currentCustomer?.isSMSReminder
    }

    override val isConfirmationChecked: Boolean? get() {
        return viewModel.currentCustomer?.isAcknowledgeSMS
    }

    /**
     * Both delay getters return null for SMS, yet initDateHolders still reads the SMS delay fields
     * from the customer.
     */
    override val reminderDelayLongTerm: DateHolder? get() {
        return null
    }

    override val reminderDelayHourly: DateHolder? get() {
        return null
    }

    override fun getNotificationsChanges(customer: CustomerModel): AccountNotificationData {

        // Values come from the on-screen checkboxes and the holders, so any edits made after
        // initDateHolders are what gets sent.
        val channelNotifications = ChannelNotificationData(
            typedBinding.cbReminderBeforeExpiry.checkBox.isChecked,
            delayHourlyDateHolder.minute,
            delayLongTermDateHolder.day,
            delayLongTermDateHolder.hour,
            typedBinding.cbRecurrentReminder.checkBox.isChecked,
            recurrentHourlyDateHolder.hour,
            recurrentHourlyDateHolder.minute,
            typedBinding.cbSummaryOfParking.checkBox.isChecked
        )

        // SMS data takes the third of the three channel slots, where the push fragment uses the
        // first.
        return AccountNotificationData(
            customer.isAcceptOffersEmail,
            customer.isAcceptOffersPush,
            customer.defaultUserTypeCategory,

            null,
            null,
            channelNotifications,
            )
    }

    /**
     * The defaults match the push channel: absent SMS settings give 15 minutes, 1 day 0 hours and
     * a 0:30 recurrence.
     */
    override fun initDateHolders() {
        delayHourlyDateHolder.minute = viewModel.currentCustomer?.reminderDelayHourlySMS?.minute ?: 15
        delayLongTermDateHolder.day = viewModel.currentCustomer?.reminderDelayLongTermSMS?.day ?: 1
        delayLongTermDateHolder.hour = viewModel.currentCustomer?.reminderDelayLongTermSMS?.hour ?: 0
        recurrentHourlyDateHolder.hour = viewModel.currentCustomer?.reminderRecurrentHourlySMS?.hour ?: 0
        recurrentHourlyDateHolder.minute = viewModel.currentCustomer?.reminderRecurrentHourlySMS?.minute ?: 30
    }

}
