/*
 * Reads the shared soccer ticket parameters (ads, session, spectator, seat, stadium image, tariff)
 * from one JSON payload. Session fields come from a nested object wrapped once at construction.
 * Spectator and seat are rebuilt from their sub-objects on each access.
 */
package lordeno.response.model.datablock.options.soccer

import lordeno.response.json.TicketingResponseData
import lordeno.response.model.Spectator
import lordeno.response.model.SpectatorSeat
import kotlinx.serialization.json.JsonPrimitive

class SoccerCommonDataBlockParams(
    jsonData: String? = null
) : TicketingResponseData(jsonData), SoccerCommonDataBlockParamsInterface {

    /**
     * The "session" object is serialized back to text and wrapped once, so the three session
     * getters read from this separate instance.
     */
    private val sessionData = TicketingResponseData(getDataJsonObject("session").toString())

    override val advertisementImageUrlList: List<String>
        get() = this.getArray("advs")?.map { if (it is JsonPrimitive) it.content else "" }.orEmpty()

    override val sessionDate: String?
        get() = sessionData.getString("date")

    override val sessionId: String?
        get() = sessionData.getString("id")

    override val sessionLabel: String?
        get() = sessionData.getString("label")

    override val spectator: Spectator
        get() = getDataObject("spectator") { Spectator(it) }

    override val spectatorSeat: SpectatorSeat
        get() = getDataObject("seat") { SpectatorSeat(it) }

    override val stadiumImageUrl: String?
        get() = getString("stadiumImageUrl")

    override val tariff: String?
        get() = getString("tariff")
}
