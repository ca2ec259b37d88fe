package lordeno.response.model

import lordeno.response.json.TicketingResponseData

/**
 * Class representing a Point Of Interest (POI) Association.
 */
sealed class PoiAssociation(
	jsonData: String? = null
): TicketingResponseData(jsonData)
