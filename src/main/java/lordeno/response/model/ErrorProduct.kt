/*
 * Lists a rejected product's code, id, label and reason, each read as a string.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

class ErrorProduct(val jsonData: String? = null): TicketingResponseData(jsonData) {

    val code: String? get() = getString("code")
    val id: String? get() = getString("id")
    val label: String? get() = getString("label")
    val reason: String? get() = getString("reason")
}
