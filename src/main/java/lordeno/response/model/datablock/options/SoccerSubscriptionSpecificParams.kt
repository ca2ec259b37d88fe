/*
 * Fulfils the soccer interface for subscriptions through the same forwarding as the single-match
 * variant: each property returns the value from the common params object. Keeping the two classes
 * in step matters, because a property left out of either one stops that class from compiling
 * against the interface.
 */
package lordeno.response.model.datablock.options

import lordeno.response.model.Spectator
import lordeno.response.model.SpectatorSeat
import lordeno.response.model.datablock.options.soccer.SoccerCommonDataBlockParams
import lordeno.response.model.datablock.options.soccer.SoccerCommonDataBlockParamsInterface

internal class SoccerSubscriptionSpecificParams(jsonData: String? = null) :
    DataBlockSpecificParams(jsonData),
    SoccerCommonDataBlockParamsInterface {
    /**
     * Receives the same JSON string as DataBlockSpecificParams, so values read here and through
     * the superclass come from one data block.
     */
    private val commonParams = SoccerCommonDataBlockParams(jsonData)
    override val sessionId: String?
        get() = commonParams.sessionId
    override val sessionLabel: String?
        get() = commonParams.sessionLabel
    override val sessionDate: String?
        get() = commonParams.sessionDate
    override val tariff: String?
        get() = commonParams.tariff
    override val spectator: Spectator
        get() = commonParams.spectator
    override val spectatorSeat: SpectatorSeat
        get() = commonParams.spectatorSeat
    override val stadiumImageUrl: String?
        get() = commonParams.stadiumImageUrl
    override val advertisementImageUrlList: List<String>
        get() = commonParams.advertisementImageUrlList
}
