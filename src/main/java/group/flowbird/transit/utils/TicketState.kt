/*
 * Two ticket states, set by getTicketState from the end date.
 */
package group.flowbird.transit.utils

enum class TicketState {
    ACTIVE, EXPIRED
}
