/*
 * Exposes parking ticket fields as nullable strings, each getter looking up its key when it is
 * read. Most keys match their property names; the two that differ are marked below.
 */
package lordeno.response.model.datablock.options

import lordeno.response.json.TicketingResponseData

internal class MppParkingTicketResponse(jsonData: String? = null) : TicketingResponseData(jsonData) {
    internal val ticketType: String?
        get() = getString("ticketType")

    internal val vehiclePlate: String?
        get() = getString("vehiclePlate")

    internal val zoneNumber: String?
        get() = getString("zoneNumber")

    internal val posLabel: String?
        get() = getString("posLabel")

    internal val city: String?
        get() = getString("city")

    /**
     * Reads the "pos" key, not "posUrl".
     */
    internal val posUrl: String?
        get() = getString("pos")

    /**
     * Reads the "usertype" key, not "status".
     */
    internal val status: String?
        get() = getString("usertype")

    internal val startTime: String?
        get() = getString("startTime")

    internal val endTime: String?
        get() = getString("endTime")

    internal val duration: String?
        get() = getString("duration")

    internal val freeDuration: String?
        get() = getString("freeDuration")

    internal val parkingAmount: String?
        get() = getString("parkingAmount")
}
