package lordeno.response.model

import lordeno.response.json.TicketingResponseData

/**
 * Classe che rappresenta le informazioni del posto di uno spettatore una volta ricevute
 *
 * @property seatId id del posto
 * @property gate ingresso del posto
 */
class SpectatorSeat(jsonData: String? = null) : TicketingResponseData(jsonData) {
    val tribune: String? get() = getString("tribune")
    val gate: String? get() = getString("gate")
    /**
     * The seat id is read from the key "id". A value that is not an integer gives null.
     */
    val seatId: Int? get() = getString("id")?.toIntOrNull()
    val seatRow: String? get() = getString("row")
    val seatNumber: String? get() = getString("number")
}
