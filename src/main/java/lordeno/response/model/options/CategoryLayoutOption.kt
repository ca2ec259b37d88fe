/*
 * Exposes the item count, stored as text: "12" gives 12, "12a" gives null.
 */
package lordeno.response.model.options

import lordeno.response.json.TicketingResponseData

class CategoryLayoutOption(
    jsonData: String
) : TicketingResponseData(jsonData) {

    val amountItems: Int?
        get() = getString("itemsAmount")?.toIntOrNull()
}
