/*
 * A reminder either fires once or recurs.
 */
package group.flowbird.mpp.enumeration

/**
 * Reminder types.
 */
enum class ReminderType {
    OneTime,
    Recurrent
}
