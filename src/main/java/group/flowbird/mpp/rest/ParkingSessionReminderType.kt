/*
 * Reminder channel; toString gives the exact text sent to the server.
 */
package group.flowbird.mpp.rest

enum class ParkingSessionReminderType(val type: String) {
    SMS("SMS"),
    PUSH("push");

    override fun toString() = type
}
