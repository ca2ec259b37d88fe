/*
 * Gives a product's raw and formatted price text and wraps its nested "pricingInformation" object
 * as PricingInformation.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

data class ProductPrice @JvmOverloads constructor(val jsonData: String? = null) : TicketingResponseData(jsonData) {

    val price: String?
        get() = getString("price")

    val pricingInformation: PricingInformation?
        get() = getDataObject("pricingInformation", ::PricingInformation)

    val formattedPrice: String?
        get() = getString("formattedPrice")
}
