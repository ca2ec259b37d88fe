package lordeno.response.model.datablock.options

import lordeno.response.json.TicketingResponseData

/**
 * Defines parking extension specific informations.
 *
 * @param jsonData Optional String - JSON data string to parse
 */
class MppExtensionOrder internal constructor(jsonData: String? = null) : MppOrder(jsonData) {
    /**
     * Rebuilt from response on every access. Fields are read as flat top-level strings, and key is
     * always null.
     */
    internal val extensionInformation: MppParkingOrderExtensionInformation
        get() {
            val data: TicketingResponseData = response
            // the first parameter keeps its default value
            return MppParkingOrderExtensionInformation(
                endTime = data.getString("endTime"),
                duration = data.getString("duration"),
                formattedPrice = null,
                price = data.getString("totalAmount"),
                currency = data.getString("currency")
            )
        }

}
