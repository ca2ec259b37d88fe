/*
 * Supplies the push channel to the shared reminder screen: the overrides read the customer's push
 * settings from the view model, and initDateHolders seeds the three date holders from them.
 * getNotificationsChanges then sends the holders' current values and the checkbox states, not the
 * stored ones, so the holders must be initialised first.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.view.View
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.enumeration.ChannelReminderType
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.pojo.backup.AccountNotificationData
import group.flowbird.mpp.model.pojo.backup.ChannelNotificationData

class PushReminderFragment : BaseReminderFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is shown and set as the activity's toolbar only when isWithCallback is set;
        // the safe cast skips that step if the activity is not an AuthenticatedActivity.
        if (isWithCallback) {
            typedBinding.toolbar.root.visibility = View.VISIBLE;
            (activity as? AuthenticatedActivity)?.setDefaultToolbar(typedBinding.toolbar.root);
        }
    }

    override val channelReminderType: ChannelReminderType get() = ChannelReminderType.Push

    override val isRecurrentReminderChecked: Boolean? get() {
        return viewModel.currentCustomer?.isReminderRecurrentPush
    }

    override val isReminderChecked: Boolean? get() {
        return viewModel.currentCustomer?.isReminderPush
    }

    /**
     * Unlike the SMS channel, this never reads the customer and is always false.
     */
    override val isConfirmationChecked: Boolean get() {
        return false
    }

    override val reminderDelayLongTerm: DateHolder? get() {
        return viewModel.currentCustomer?.reminderDelayLongTermPush
    }

    override val reminderDelayHourly: DateHolder? get() {
        return viewModel.currentCustomer?.reminderDelayHourlyPush
    }

    override fun getNotificationsChanges(customer: CustomerModel): AccountNotificationData {

        // The last argument is fixed to false for push, where the SMS channel passes its summary
        // checkbox.
        val channelNotifications = ChannelNotificationData(
            typedBinding.cbReminderBeforeExpiry.checkBox.isChecked,
            delayHourlyDateHolder.minute,
            delayLongTermDateHolder.day,
            delayLongTermDateHolder.hour,
            typedBinding.cbRecurrentReminder.checkBox.isChecked,
            recurrentHourlyDateHolder.hour,
            recurrentHourlyDateHolder.minute,
            false
        )

        // Offer flags and user type are copied unchanged from the customer; push data fills the
        // first of the three channel slots, and the other two stay null.
        return AccountNotificationData(
            customer.isAcceptOffersEmail,
            customer.isAcceptOffersPush,
            customer.defaultUserTypeCategory,

            channelNotifications,
            null,
            null,
            )
    }


    /**
     * Missing values fall back to defaults, so with no stored push settings the holders become 15
     * minutes, 1 day 0 hours and 0 hours 30 minutes.
     */
    override fun initDateHolders() {
        delayHourlyDateHolder.minute = viewModel.currentCustomer?.reminderDelayHourlyPush?.minute ?: 15
        delayLongTermDateHolder.day = viewModel.currentCustomer?.reminderDelayLongTermPush?.day ?: 1
        delayLongTermDateHolder.hour = viewModel.currentCustomer?.reminderDelayLongTermPush?.hour ?: 0
        recurrentHourlyDateHolder.hour = viewModel.currentCustomer?.reminderRecurrentHourlyPush?.hour ?: 0
        recurrentHourlyDateHolder.minute = viewModel.currentCustomer?.reminderRecurrentHourlyPush?.minute ?: 30
    }

}
