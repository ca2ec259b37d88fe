/*
 * Maps each reminder setting to its string key through delayType. Six entries pair an hourly or
 * long-term delay with push, email or SMS, and three recurrent hourly ones follow.
 */
package group.flowbird.mpp.model.customer

enum class AlertDelayType(val delayType:String) {
    HOURLY_PUSH("reminderDelayHourlyPush"),
    LONG_TERM_PUSH("reminderDelayLongTermPush"),
    HOURLY_EMAIL("reminderDelayHourlyEmail"),
    LONG_TERM_EMAIL("reminderDelayLongTermEmail"),
    HOURLY_SMS("reminderDelayHourlySMS"),
    LONG_TERM_SMS("reminderDelayLongTermSMS"),
    RECURRENT_HOURLY_PUSH("reminderRecurrentHourlyPush"),
    RECURRENT_HOURLY_EMAIL("reminderRecurrentHourlyEmail"),
    RECURRENT_HOURLY_SMS("reminderRecurrentHourlySMS")
}
