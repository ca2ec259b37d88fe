/*
 * Defines the soccer ticket parameters, so callers can read advertisements, session, spectator,
 * seat, stadium image and tariff without depending on the JSON-backed class.
 */
package lordeno.response.model.datablock.options.soccer

import lordeno.response.model.Spectator
import lordeno.response.model.SpectatorSeat

interface SoccerCommonDataBlockParamsInterface {

    /**
     * Not nullable, so an implementation returns an empty list rather than null.
     */
    val advertisementImageUrlList: List<String>
    val sessionDate: String?
    val sessionId: String?
    val sessionLabel: String?
    val spectator: Spectator
    val spectatorSeat: SpectatorSeat
    val stadiumImageUrl: String?
    val tariff: String?
}
