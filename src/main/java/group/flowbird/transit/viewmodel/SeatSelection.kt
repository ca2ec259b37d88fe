/*
 * Describes a seat block with its available seats and how many to pick.
 */
package group.flowbird.transit.viewmodel

data class SeatSelection(val code: String?, val blockId: String, val availableSeats: List<String>, val seatsToSelect: Int)
