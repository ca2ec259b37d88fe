/*
 * Reminder delivery channels: push notification, email or SMS.
 */
package group.flowbird.mpp.enumeration

enum class ChannelReminderType
{
    Push,
    Email,
    SMS
}
