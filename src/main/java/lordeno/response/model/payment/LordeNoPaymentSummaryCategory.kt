/*
 * Exposes a payment summary category's fields as nullable strings; each getter calls the inherited
 * getString with its fixed key on every access.
 */
package lordeno.response.model.payment

import lordeno.response.json.TicketingResponseData

class LordeNoPaymentSummaryCategory(jsonData: String? = null) : TicketingResponseData(jsonData){
    val amount: String?
        get() = getString("amount")
    val code: String?
        get() = getString("code")
    val color: String?
        get() = getString("color")
    val formattedAmount: String?
        get() = getString("formattedAmount")
    val fraction: String?
        get() = getString("fraction")
}
