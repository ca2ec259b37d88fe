/*
 * This is the email version of the reminder screen. The inherited fragment reads the three
 * checkbox states from the customer's email flags, and initDateHolders seeds the delay holders
 * from the customer's email delay settings. getNotificationsChanges reads the checkboxes and
 * holders as they are at call time. It builds a ChannelNotificationData from them and wraps it,
 * with the customer's offer flags and default category, in an AccountNotificationData. Both
 * reminderDelay properties return null in this class.
 */
package group.flowbird.mpp.fragments.account

import group.flowbird.mpp.enumeration.ChannelReminderType
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.pojo.backup.AccountNotificationData
import group.flowbird.mpp.model.pojo.backup.ChannelNotificationData

class EmailReminderFragment : BaseReminderFragment() {
    override val isReminderChecked: Boolean?
        get() = viewModel.currentCustomer?.isEmailReminder
    override val isRecurrentReminderChecked: Boolean?
        get() = viewModel.currentCustomer?.isReminderRecurrentEmail
    override val isConfirmationChecked: Boolean?
        get() = viewModel.currentCustomer?.isConfirmationEmail
    /**
     * This returns null rather than the customer's email delay; the delays are handled through
     * initDateHolders instead.
     */
    override val reminderDelayHourly: DateHolder?
        get() = null
    override val reminderDelayLongTerm: DateHolder?
        get() = null

    override fun initDateHolders() {
        // Missing customer data falls back to these defaults: a 15 minute hourly delay, a
        // long-term delay of 1 day and 0 hours, and a recurrent interval of 0 hours 30 minutes.
        delayHourlyDateHolder.minute = viewModel.currentCustomer?.reminderDelayHourlyEmail?.minute ?: 15
        delayLongTermDateHolder.day = viewModel.currentCustomer?.reminderDelayLongTermEmail?.day ?: 1
        delayLongTermDateHolder.hour = viewModel.currentCustomer?.reminderDelayLongTermEmail?.hour ?: 0
        recurrentHourlyDateHolder.hour = viewModel.currentCustomer?.reminderRecurrentHourlyEmail?.hour ?: 0
        recurrentHourlyDateHolder.minute = viewModel.currentCustomer?.reminderRecurrentHourlyEmail?.minute ?: 30

    }

    override fun getNotificationsChanges(customer: CustomerModel): AccountNotificationData {
        typedBinding.apply {
            val emailNotification = ChannelNotificationData(
                isReminder = cbReminderBeforeExpiry.checkBox.isChecked,
                hourlyMinutesDelay = delayHourlyDateHolder.minute,
                longTermDaysDelay = delayLongTermDateHolder.day,
                longTermHoursDelay = delayLongTermDateHolder.hour,
                isRecurrentReminder = cbRecurrentReminder.checkBox.isChecked,
                recurrentHourlyHours = recurrentHourlyDateHolder.hour,
                recurrentHourlyMinutes = recurrentHourlyDateHolder.minute,
                isConfirmation = cbSummaryOfParking.checkBox.isChecked
            )
            // Only the email channel slot is filled. The fourth and sixth arguments are passed as
            // null.
            return AccountNotificationData(
                customer.isAcceptOffersEmail, customer.isAcceptOffersPush,
                customer.defaultUserTypeCategory, null, emailNotification, null
            )
        }
    }

    /**
     * This marks the screen as handling the email channel.
     */
    override val channelReminderType: ChannelReminderType
        get() = ChannelReminderType.Email
}
