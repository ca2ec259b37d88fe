/*
 * Describes a price breakdown with discount values, currency and a list of VAT entries built as
 * PricingInfoVat. As a data class, its equality depends only on jsonData.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

data class PricingInformation @JvmOverloads constructor(var jsonData: String? = null) : TicketingResponseData(jsonData) {

    val beforeDiscount: String?
        get() = getString("beforeDiscount")

    val afterDiscount: String?
        get() = getString("afterDiscount")

    val pricingInfoVat: List<PricingInfoVat>?
        get() = getList("vat", ::PricingInfoVat)

    /**
     * The camelCase key wins, and the snake_case key is read only when the first one yields null.
     */
    val priceWithoutVat: String?
        get() = getString("priceWithoutVat") ?: getString("price_without_vat")

    val formattedPriceWithoutVat: String?
        get() = getString("formattedPriceWithoutVat")

    val currency: String?
        get() = getString("currency")
}
