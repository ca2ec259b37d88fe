/*
 * Wraps one VAT entry of a price breakdown, returning each figure as raw or preformatted text
 * without numeric parsing.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

class PricingInfoVat @JvmOverloads constructor(var jsonData: String? = null) : TicketingResponseData(jsonData) {

    val percentage: String?
        get() = getString("percentage")

    val formattedAmount: String?
        get() = getString("formattedAmount")

    val name: String?
        get() = getString("name")

    val formattedPercentage: String?
        get() = getString("formattedPercentage")

    val amount: String?
        get() = getString("amount")
}
