/*
 * Exposes the seat, gate, tribune and tariff details of a soccer spectator ticket, read from the
 * data items nested in a block's options.
 */
package lordeno.response.model.options.block

import lordeno.response.json.TicketingResponseData
import utils.getDataItemsFromOptions

/**
 * model for option items of BlockF DS
 */
class SoccerTicketSpectatorBlockOption(jsonData: String) : BlockOption(jsonData) {
    /**
     * Fetched once at construction; the getters below read this nested object, not the outer
     * options JSON.
     */
    private val dataItems: TicketingResponseData =
        getDataItemsFromOptions()

    val seatId: Int?
        get() = dataItems.getInt("seatId")

    val seatNumber: String?
        get() = dataItems.getString("seatNumber")

    val seatRow: String?
        get() = dataItems.getString("seatRow")

    val gate: String?
        get() = dataItems.getString("gate")

    val tribune: String?
        get() = dataItems.getString("tribune")

    val tariff: String?
        get() = dataItems.getString("tariff")
}
