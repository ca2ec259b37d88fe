/*
 * Wraps one grid picker entry. Only a JSON object is kept, re-serialized into
 * TicketingResponseData, so an array, a primitive or null leaves both texts null. The no-argument
 * constructor gives such an empty item.
 */
package lordeno.response.model.options.list

import lordeno.response.json.TicketingResponseData
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

class GridPickerItem(data: JsonElement?) {

    private val data: TicketingResponseData? =
        if (data is JsonObject) TicketingResponseData(data.toString()) else null

    constructor() : this(null)

    val mainText: String?
        get() = data?.getString("mainText")

    val secondaryText: String?
        get() = data?.getString("secondaryText")

    companion object

}
