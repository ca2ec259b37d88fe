/*
 * Serializes the six price and time fields into a JSON object string. The builder's put writes
 * null arguments as JSON null rather than leaving the keys out.
 */
package lordeno.response.model.datablock.options

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal fun mppParkingSpecificParamsData(
    startTime: String?,
    endTime: String?,
    duration: String?,
    formattedPrice: String?,
    price: String?,
    currency: String?
): String {
    return buildJsonObject {
        put("startTime", startTime)
        put("endTime", endTime)
        put("duration", duration)
        put("formattedPrice", formattedPrice)
        put("price", price)
        put("currency", currency)
    }.toString()
}
