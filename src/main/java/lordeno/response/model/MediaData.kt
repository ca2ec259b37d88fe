/*
 * Holds media data JSON and adds no members beyond the inherited TicketingResponseData accessors.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

data class MediaData(val dataMedia: String) : TicketingResponseData(dataMedia)
