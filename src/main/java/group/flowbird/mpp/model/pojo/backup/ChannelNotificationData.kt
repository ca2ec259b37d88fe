/*
 * Holds one channel's reminder settings: on/off flags, integer delay parts that are later turned
 * into duration text, and a confirmation flag.
 */
package group.flowbird.mpp.model.pojo.backup

data class ChannelNotificationData(
    var isReminder: Boolean,
    val hourlyMinutesDelay: Int,
    val longTermDaysDelay: Int,
    val longTermHoursDelay: Int,
    val isRecurrentReminder: Boolean,
    val recurrentHourlyHours: Int,
    val recurrentHourlyMinutes: Int,
    var isConfirmation: Boolean
)
