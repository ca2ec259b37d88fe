/*
 * Reads an unlock code, its expiry, validity period in seconds and station id as nullable fields
 * of a JSON response.
 */
package lordeno.response.model.bike

import lordeno.response.json.TicketingResponseData

class UnlockCode (jsonData: String? = null) : TicketingResponseData(jsonData) {
	fun getCode(): String? = getString("code")
	fun getExpiredDate(): String? = getString("expiresAt")
	fun getValidPeriodInSeconds(): Int? = getInt("validForInSeconds")
	fun getStationId(): Int? = getInt("stationId")
}
