package lordeno.response.model

import lordeno.response.json.TicketingResponseData

/**
 * This class is used to determinate if the poi list is retrieved
 * and decode the response
 */
class PoiList(
	jsonData: String? = null
): TicketingResponseData(jsonData) {
	/**
	 * Parsed again on every access, so each item is a new PointOfInterest and edits to one are
	 * lost on the next read.
	 */
	val poiList: List<PointOfInterest>
		get() = getList("poiList") { PointOfInterest(it) }
}
