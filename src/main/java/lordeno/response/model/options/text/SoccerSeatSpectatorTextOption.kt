package lordeno.response.model.options.text

import lordeno.response.json.TicketingResponseData
import lordeno.response.model.options.TextOption
import utils.getDataItemsFromOptions

/**
 * The manager of the Options class that applies to every service speactor text as detailed in the soccer seat case.
 */
class SoccerSeatSpectatorTextOption : TextOption {
	/**
	 * The constructor of this manager.
	 * @param jsonData The options information encoded with a JSON format.
	 */
	constructor(jsonData: String) : super(jsonData)

	/**
	 * The data items are read once, when the instance is built, so the three labels below all come
	 * from that single snapshot.
	 */
	private val responseData : TicketingResponseData = getDataItemsFromOptions()

	/**
	 * The DataItem texts of the soccer seat : the cute name of the seat.
	 */
	val seatLabel : String?
		get() = responseData.getString("seatLabel")

	/**
	 * The DataItem texts of the soccer seat : the cute name of the sector.
	 */
	val sectorLabel : String?
		get() = responseData.getString("sectorLabel")

	/**
	 * The DataItem texts of the soccer seat : the cute name of the tariff.
	 */
	val tariffLabel : String?
		get() = responseData.getString("tariffLabel")

}
