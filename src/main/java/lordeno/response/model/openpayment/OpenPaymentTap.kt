/*
 * Exposes the date and price of one open-payment tap, both read as strings from its JSON.
 */
package lordeno.response.model.openpayment

import lordeno.response.json.TicketingResponseData

class OpenPaymentTap(
    jsonData: String? = null
) : TicketingResponseData(jsonData) {

    val date: String?
        get() = getString("date")

    val price: String?
        get() = getString("price")
}
