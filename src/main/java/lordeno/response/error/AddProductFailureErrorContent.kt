/*
 * Exposes the field and message strings of add-product failure JSON, read through the inherited
 * getString on each access.
 */
package lordeno.response.error

import lordeno.response.json.TicketingResponseData

internal class AddProductFailureErrorContent(jsonData: String? = null):TicketingResponseData(jsonData) {

    internal val errorField : String?
        get() = getString("field")

    internal val message : String?
        get() = getString("message")
}
