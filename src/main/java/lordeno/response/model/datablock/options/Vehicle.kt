/*
 * Exposes a vehicle's category, country, label and plate as read-only views over its JSON, and
 * each getter re-reads its key on every access.
 */
package lordeno.response.model.datablock.options

import lordeno.response.json.TicketingResponseData

class Vehicle(
    jsonData: String? = null
) : TicketingResponseData(jsonData) {

    internal val category: String?
        get() = getString("category")

    internal val country: String?
        get() = getString("country")

    internal val label: String?
        get() = getString("label")

    internal val plate: String?
        get() = getString("plate")
}
