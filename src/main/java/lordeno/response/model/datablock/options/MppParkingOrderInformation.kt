/*
 * Base wrapper for the six-field parking time and price layout. Each getter looks up its key
 * through getString on every read and keeps no copy of its own.
 */
package lordeno.response.model.datablock.options

import lordeno.response.json.TicketingResponseData

open class MppParkingOrderInformation(jsonData: String? = null) : TicketingResponseData(jsonData) {
    val startTime: String? get() = getString("startTime")
    val endTime: String? get() = getString("endTime")
    val duration: String? get() = getString("duration")
    val formattedPrice: String? get() = getString("formattedPrice")
    val price: String? get() = getString("price")
    val currency: String? get() = getString("currency")
}
