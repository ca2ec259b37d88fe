/*
 * Payment record with no typed getters; its data stays in the inherited JSON.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

class PaymentInfo(
    jsonData: String? = null
) : TicketingResponseData(jsonData)
