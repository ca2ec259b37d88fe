/*
 * Describes a product that failed: its identifying strings plus a nested error object read from
 * the "error" key.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

class ErroneousProduct(jsonData: String? = null) : TicketingResponseData(jsonData) {

    val category: String? get() = getString("category")
    val code: String? get() = getString("code")
    val error: ProductError? get() = getDataObject("error") { ProductError(it) }
    val label: String? get() = getString("label")
    val operatorId: String? get() = getString("operatorId")
    val type: String? get() = getString("type")
}
